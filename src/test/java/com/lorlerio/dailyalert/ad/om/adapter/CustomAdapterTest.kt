/*
 * Checks a custom bidding adapter against the app's own ad loader. The ad SDK is initialized and
 * an interstitial loaded first, then two bid requests share one listener that appends results in
 * order. The unknown-unit request must fail at once, so its result sits at index 0; the real
 * unit's result is awaited at index 1 and compared with the loaded ad's price and unit.
 */
package com.lorlerio.dailyalert.ad.om.adapter

import app.ads.loader.AdPlacement
import app.ads5.AdsInitializer
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.lorlerio.dailyalert.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomAdapterTest {
    /** A8: TopOn's custom interstitial adapter bids with the app's loaded interstitial of that unit; an unknown unit fails the bid. */
    @Test
    fun customInterstitialBidsWithLoadedAd() {
        AdsInitializer.INSTANCE.initialize(RuntimeEnvironment.getApplication())
        AdPlacement.loader.load(true, null)
        // Polls until the loader holds an ad; its price is what the real bid must carry.
        val loaded = AppHost.waitFor { AdPlacement.loader.currentAd() }
        val results = ArrayList<ATBiddingResult>()
        val listener = ATBiddingListener { result, _ -> results += result }
        val ctx = RuntimeEnvironment.getApplication()
        InterstitialCustom1Adapter().startBiddingRequest(ctx, mapOf("unit_id" to "unknown"), mapOf("strategy" to "0"), listener)
        // single() also requires that the failure was reported exactly once and before any
        // waiting.
        assertFalse(results.single().isSuccess)
        val adapter = InterstitialCustom1Adapter()
        adapter.startBiddingRequest(ctx, mapOf("unit_id" to AdPlacement.loader.registry.adUnitId), mapOf("strategy" to "0"), listener)
        // Index 1 because the failure already occupies index 0; this bid may arrive later, so it
        // is polled.
        val bid = AppHost.waitFor { results.getOrNull(1) }
        assertTrue(bid.isSuccess)
        // Prices are doubles, so they are compared within 1e-9.
        assertEquals(loaded.adInfo.price, bid.price, 1e-9)
        assertEquals(AdPlacement.loader.registry.adUnitId, adapter.networkPlacementId)
    }
}
