/*
 * Runs one of four consent or listener actions, chosen by kind, and casts target and payload to
 * the types that action needs. Kind 0 reads the IAB TCF string from SharedPreferences and requires
 * consent for purpose 1 and vendor 755. It then passes the combined result to ConsentHolder,
 * applying it or only saving it depending on flag, and after that to a FirebaseConsentManager. The
 * other kinds forward flag and payload to AppLovin calls.
 */
package app.ads5

import android.content.SharedPreferences
import android.os.Build
import app.ads.FirebaseConsentManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener

internal class ConsentRunnable(
    private val target: Any,
    private val flag: Boolean,
    private val payload: Any,
    private val kind: Int,
) : Runnable {

    /**
     * Takes flag first and reorders the arguments for the primary constructor.
     */
    constructor(flag: Boolean, target: Any, payload: Any, kind: Int) : this(target, flag, payload, kind)

    override fun run() {
        val enabled = flag
        val extra = payload
        val source = target
        when (kind) {
            0 -> {
                val prefs = source as SharedPreferences
                var granted1 = false
                var granted755 = false
                try {
                    // On API level 24 and below, nothing is applied or saved.
                    if (Build.VERSION.SDK_INT <= 24) return

                    val tcString = prefs.getString("IABTCF_TCString", "")
                    if (tcString.isNullOrEmpty()) return

                    // Both the purpose and the vendor consent must hold. Example: purpose 1
                    // granted without vendor 755 yields false.
                    granted1 = com.iabtcf.decoder.TCString.decode(tcString).purposesConsent.contains(1)
                    granted755 = com.iabtcf.decoder.TCString.decode(tcString).vendorConsent.contains(755)
                    if (enabled) {
                        ConsentHolder.applyConsent(granted1 && granted755)
                    } else {
                        ConsentHolder.saveConsent(granted1 && granted755)
                    }
                } catch (_: Exception) {
                    // A string that fails to decode returns before the FirebaseConsentManager is
                    // updated.
                    return
                }

                val manager = extra as FirebaseConsentManager
                val rawResult = granted1 && granted755
                try {
                    manager.update(rawResult)
                    return
                } catch (_: Exception) {
                    return
                }
            }
            1 -> {
                val task = extra as Runnable
                com.applovin.impl.c0.a(source as com.applovin.impl.c0, enabled, task)
            }
            2 -> {
                val dummy = extra
                com.applovin.impl.l2_2.A(enabled, source as MaxAdRevenueListener, dummy as MaxAd)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so payload must be a String.
                val adUnitId = extra
                com.applovin.impl.l2_2.H(enabled, source as MaxAdRequestListener, adUnitId as String)
            }
        }
    }
}
