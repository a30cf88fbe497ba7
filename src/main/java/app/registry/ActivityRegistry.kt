package app.registry

import android.content.Context

/** The app's entry activities (launcher, lock screen), registered at start-up. */
object ActivityRegistry {
    var entryActivities: List<String> = emptyList()
        private set

    fun register(context: Context, names: List<String>) {
        // Only names of activities this package declares are kept.
        val declared = context.packageManager
            .getPackageInfo(context.packageName, android.content.pm.PackageManager.GET_ACTIVITIES)
            .activities?.map { it.name }?.toSet() ?: emptySet()
        entryActivities = names.filter { it in declared }
    }
}
