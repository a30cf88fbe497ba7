package mediation

import app.config.FeatureFlags

/** Load and show policies of the mediation, from remote config. */
object LoadPolicy {
    /** Whether an adapter reports only its first show (SDKs may repeat the show callback); on unless switched off. */
    @JvmStatic
    fun isSingleShow(): Boolean = FeatureFlags.isEnabled("single_show")
}
