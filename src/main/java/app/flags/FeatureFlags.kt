package app.flags

import dagger.hilt.EntryPoints

object FeatureFlags {
    /** The entry point [type] of the Hilt component (or component owner) [component]. */
    @JvmStatic
    fun <T : Any> resolve(type: Class<T>, component: Any): T = EntryPoints.get(component, type)
}
