/*
 * Holds one shared ad loader, built once, and turns each tracked event into a load call on it with
 * a listener that wraps the caller's callback.
 */
package ads3

import app.ads.listener.ListenerAdapter
import app.ads5.AdConfigLoader
import app.ads5.AdSlotHolder
import app.ads5.AdSpec
import app.ads5.LoaderFactory
import app.adload.AdLoader2 as ConfigExecutorImpl

object AdReporter {

    val reporter = run {
        // The id is picked from AdConfigLoader.isFirstRun() once, on first access to AdReporter,
        // so later changes to that flag do not affect it.
        val adId = if (AdConfigLoader.isFirstRun()) "YOUR_AD_PLACEMENT_ID_1" else "YOUR_AD_PLACEMENT_ID_2"
        ConfigExecutorImpl(3, AdSpec(adId, LoaderFactory.instance, AdSlotHolder.interstitialSlot))
    }

    fun trackAdEvent(tag1: String, callback: ((Boolean) -> Unit)?) {
        // tag1 goes in front of the id, separated by a space; callback may be null.
        val adId = "$tag1 YOUR_AD_PLACEMENT_ID_2"
        reporter.load(true, ListenerAdapter(adId, callback))
    }
}
