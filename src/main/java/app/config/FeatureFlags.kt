package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** On/off switches from Firebase Remote Config; a switch the config does not set stays on. */
object FeatureFlags {
    private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

    @JvmStatic fun isEnabled(key: String): Boolean {
        val value = try { FirebaseRemoteConfig.getInstance().getString(key) } catch (e: Exception) { "" }
        return value.isEmpty() || value.lowercase() in TRUE_VALUES
    }

    operator fun get(key: String): Boolean = isEnabled(key)
}
