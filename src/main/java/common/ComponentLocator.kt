package common

import com.google.android.gms.ads.AdError

/** Errors the AdMob custom event reports back to the mediation. */
object ComponentLocator {
    /** The "parameter" server value is missing or malformed. */
    @JvmStatic
    fun invalidParameterError(): AdError = AdError(101, "Invalid custom event parameter", "com.mitavio.sdk.ads.admob")
}
