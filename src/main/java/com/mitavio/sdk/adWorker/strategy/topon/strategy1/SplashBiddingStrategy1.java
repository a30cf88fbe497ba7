/*
 * Performs the client-side bid for a splash placement, reading the placement id from the yjci
 * entry of the local extras and finding the loader in SecondAdFactory's map. startBiddingRequest
 * gives a callback to the adapter's startStrategy1Bid only for an active loader that has an
 * adapter. Otherwise it resets adReady and reports a failed ATBiddingResult. The constructor
 * records unitId and the network-info map.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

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

public final class SplashBiddingStrategy1 implements BiddingAdapter {
    /**
     * Set by the constructor. startBiddingRequest does not read it.
     */
    public final String unitId;

    public String networkPlacementId = "";

    /**
     * Value returned by isAdReady. This class assigns it only false, on failure.
     */
    public boolean adReady = false;

    public final HashMap networkInfoMap;

    @Override
    public final View getBannerView() {
        // A splash ad has no banner view here, so this is always null.
        return null;
    }

    @Override
    public final boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public final String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    @Override
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    public final void startBiddingRequest(Context ctx, Map serverExtra, Map localExtra, ATBiddingListener listener) {
        // localExtra may be null. In that case, or when yjci is absent, the lookup key is the
        // empty string.
        Object placementId = localExtra != null ? localExtra.get("yjci") : null;
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        BidAdLoader loader = (BidAdLoader) ((HashMap) SecondAdFactory.instance.loaders).get(this.networkPlacementId);
        SplashAdapterStrategy1$startBiddingRequest$1 bidCallback;
        // Example: yjci of s5 looks up SecondAdFactory.instance.loaders.get(s5). Only an active
        // loader with a non-null adapter starts a bid. Each other case clears adReady and notifies
        // a non-null listener of failure.
        if (loader != null && loader.active) {
            bidCallback = new SplashAdapterStrategy1$startBiddingRequest$1(this, listener);
            DatabaseCallback bc = loader.getAdapter();
            if (bc != null) {
                bc.startStrategy1Bid(bidCallback);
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

    /**
     * Leaves the placement id empty until the first request and builds the single-pair custom to
     * admob map.
     */
    public SplashBiddingStrategy1(String unitId) {
        this.unitId = unitId;
        this.networkPlacementId = "";
        this.networkInfoMap =
                MapUtil.createMap(new Pair<>("custom", "admob"));
    }
}
