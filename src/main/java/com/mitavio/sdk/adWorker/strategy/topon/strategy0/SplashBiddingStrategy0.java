/*
 * Performs the client-side bid for a splash placement against SecondAdFactory's loader map.
 * startBiddingRequest takes unit_id from the server extras as the placement id, finds the
 * BidAdLoader for it, and passes a callback to the adapter's startStrategy0Bid. Any branch that
 * cannot bid resets adReady and reports a failed ATBiddingResult. The getters return the state
 * left by the latest request.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

import app.ads5.BidAdLoader;
import app.ads5.BiddingAdapter;
import app.ads5.SecondAdFactory;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import app.util.collect.MapUtil;
import app.database.DatabaseCallback;

public final class SplashBiddingStrategy0 implements BiddingAdapter {

    public String networkPlacementId = "";

    /**
     * Backs isAdReady. In this class it is only written as false, on the failure branches.
     */
    public boolean adReady = false;

    @Override
    public final View getBannerView() {
        // A splash ad exposes no banner view, so this is always null.
        return null;
    }

    public final HashMap networkInfoMap =
            MapUtil.createMap(new Pair<>("custom", "admob"));

    @Override
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    public final String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    @Override
    public final boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public final void startBiddingRequest(Context ctx, Map serverExtra, Map localExtra, ATBiddingListener listener) {
        // serverExtra must be a non-null map. A missing unit_id becomes the empty string and is
        // used as the lookup key.
        Object placementId = serverExtra.get("unit_id");
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        // Example: a unit_id of s2 becomes networkPlacementId s2, and the loader is
        // SecondAdFactory.instance.loaders.get(s2).
        BidAdLoader loader = (BidAdLoader) ((HashMap) SecondAdFactory.instance.loaders).get(this.networkPlacementId);
        SplashAdapterStrategy0$startBiddingRequest$1 bidCallback;
        // A bid starts only for an active loader that has a non-null adapter. An inactive loader,
        // a missing adapter or a missing loader each clear adReady and notify a non-null listener
        // of failure.
        if (loader != null && !loader.active) {
            this.adReady = false;
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }
        } else if (loader != null) {
            bidCallback = new SplashAdapterStrategy0$startBiddingRequest$1(this, listener);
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
