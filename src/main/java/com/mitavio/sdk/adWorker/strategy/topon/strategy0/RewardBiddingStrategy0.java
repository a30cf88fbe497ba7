/*
 * Handles the client-side bid for a rewarded placement, using ThirdAdFactory's loader map.
 * startBiddingRequest reads unit_id from the server extras, stores it as the network placement id,
 * and looks up the matching BidAdLoader. It then gives a callback to the adapter's
 * startStrategy0Bid. Each branch that cannot bid clears adReady and sends a failed ATBiddingResult
 * to the listener.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import app.ads5.BidAdLoader;
import app.ads5.BiddingAdapter;
import app.ads5.ThirdAdFactory;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import app.util.collect.MapUtil;
import app.database.DatabaseCallback;

public final class RewardBiddingStrategy0 implements BiddingAdapter {

    public String networkPlacementId = "";

    /**
     * Read through isAdReady. startBiddingRequest only sets it to false, on each failure branch.
     */
    public boolean adReady = false;

    public final HashMap networkInfoMap =
            MapUtil.createMap(new Pair<>("custom", "admob"));

    @Override
    public final String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    @Override
    public final boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public final View getBannerView() {
        // Rewarded ads render no embedded view here, so the result is always null.
        return null;
    }

    @Override
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    public final void startBiddingRequest(Context ctx, final Map serverExtra, Map localExtra, ATBiddingListener listener) {
        // Because serverExtra is dereferenced directly, it must not be null. An absent unit_id
        // falls back to the empty string, which is still used as the lookup key.
        Object placementId = serverExtra.get("unit_id");
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        // Example: a unit_id of r7 stores r7 and fetches ThirdAdFactory.instance.loaders.get(r7).
        // A non-String unit_id fails the cast above.
        BidAdLoader loader = (BidAdLoader) ((HashMap) ThirdAdFactory.instance.loaders).get(this.networkPlacementId);
        RewardAdapterStrategy0$startBiddingRequest$1 bidCallback;
        // A bid is started only when the loader exists, is active and has an adapter. Otherwise
        // adReady goes false, and a non-null listener receives fail("bid failed") with a null
        // cache.
        if (loader != null && !loader.active) {
            this.adReady = false;
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }
        } else if (loader != null) {
            bidCallback = new RewardAdapterStrategy0$startBiddingRequest$1(this, listener);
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
