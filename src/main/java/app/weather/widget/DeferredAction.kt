/*
 * Runs one deferred task picked by the type given at construction, casting target and payload to
 * what that branch needs. Type 0 centres an air-quality indicator along its container. Type 1
 * delivers or stores a result for a key. Type 2 reports a send failure as an Intent, and the other
 * types forward arg and payload to another object.
 */
package app.weather.widget

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.ViewGroup
import app.airquality2.AirQualityForecast
import app.binding.AirBinding
import app.util2.getAqiProgress
import c.i_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import e.b_2
import e.f_2
import e.j_2
import o.s_2
import java.io.Serializable

class DeferredAction(private val arg: Int, private val target: Any?, private val payload: Any?, private val type: Int) : Runnable {

    /**
     * Builds the type 0 indicator task, with arg as the value to place.
     */
    constructor(binding: AirBinding, forecast: AirQualityForecast, arg: Int) : this(arg, binding, forecast, 0)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val v = target as AirBinding
                val params = v.indicator.layoutParams as ViewGroup.MarginLayoutParams
                val nowProgress = v.container.measuredWidth * getAqiProgress(arg, (payload as AirQualityForecast).source == "third")
                // Subtracting half the indicator's width centres it on the computed point, which
                // needs an already measured container: a 300 px width at progress 0.5 gives 150,
                // and a 20 px indicator gets marginStart 140.
                params.marginStart = (nowProgress).toInt() - params.width / 2
                v.indicator.layoutParams = params
            }

            1 -> {
                val registry: j_2 = target as i_2
                val result = (payload as com.facebook.ads.a_2).u as Serializable?
                val key = registry.a[arg] as String?
                if (key != null) {
                    val entry = registry.e_4[key] as f_2?
                    val callback = entry?.a
                    // With no callback, the result is kept in f under its key and the key leaves
                    // g; an arg with no key drops the result entirely.
                    if (callback == null) {
                        registry.g.remove(key)
                        registry.f[key] = result
                    } else {
                        val resultCallback = callback as b_2<Any?>
                        // The callback fires only if the key was still in d, so each entry there
                        // yields at most one delivery.
                        if (registry.d.remove(key)) {
                            resultCallback.a(result)
                        }
                    }
                }
            }

            2 -> {
                val registry: j_2 = target as i_2
                val exception = payload as IntentSender.SendIntentException
                val intent = Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.a(arg, 0, intent)
            }

            3 -> {
                MaxAdPlacer.b(
                    target as MaxAdPlacer,
                    arg,
                    payload as Collection<Nothing>
                )
            }

            4 -> {
                (target as s_2).onGreatestScrollPercentageIncreased(arg, payload as Bundle?)
            }

            else -> {
                (target as p0.a_2).b.a(arg, payload as Serializable?)
            }
        }
    }
}
