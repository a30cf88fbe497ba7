/*
 * Runs the client-side bid for an interstitial placement. It follows the banner flow but looks up
 * the loader in AdFactory's map and builds its callback without the Context. startBiddingRequest
 * takes the placement id from the server extras, finds the BidAdLoader, and hands the callback to
 * the adapter's startStrategy0Bid. Every path that cannot bid clears adReady and sends a failed
 * result to the listener.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import app.ads5.AdFactory;
import app.ads5.BidAdLoader;
import app.ads5.BiddingAdapter;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import app.util.collect.MapUtil;
import app.database.DatabaseCallback;

public final class InterstitialBiddingStrategy0 implements BiddingAdapter {

    public String networkPlacementId = "";

    /**
     * Readiness flag reported by isAdReady. Within this class it is only ever reset to false, on
     * the failure branches of startBiddingRequest.
     */
    public boolean adReady = false;

    public final HashMap networkInfoMap =
            MapUtil.createMap(new Pair<>("custom", "admob"));

    @Override
    public final boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public final String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    @Override
    public final View getBannerView() {
        // An interstitial has no embedded view, so this always returns null.
        return null;
    }

    @Override
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    public final void startBiddingRequest(Context ctx, Map serverExtra, Map localExtra, ATBiddingListener listener) {
        // A non-null serverExtra is required here. A missing unit_id becomes the empty string, and
        // a non-String value fails the cast below.
        Object placementId = serverExtra.get("unit_id");
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        // Example: a unit_id of xyz becomes networkPlacementId xyz, and the loader is fetched with
        // AdFactory.instance.loaders.get(xyz).
        BidAdLoader loader = (BidAdLoader) ((HashMap) AdFactory.instance.loaders).get(this.networkPlacementId);
        InterstitialAdapterStrategy0$startBiddingRequest$1 bidCallback;
        // A bid starts only for an active loader that has an adapter. The three other outcomes
        // each clear adReady and report fail("bid failed") with no cached result. A null listener
        // is skipped silently.
        if (loader != null && !loader.active) {
            this.adReady = false;
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }
        } else if (loader != null) {
            bidCallback = new InterstitialAdapterStrategy0$startBiddingRequest$1(this, listener);
            DatabaseCallback bc = loader.getAdapter();
            if (bc != null) {
                bc.startStrategy0Bid(bidCallback);
            } else {
                this.adReady = false;
                if (listener != null) {
                    ATBiddingResult result = ATBiddingResult.fail("bid failed");
                    listener.onC2SBiddingResultWithCache(result, null);
                }
            }
        } else {
            this.adReady = false;
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }
        }

    }
}
