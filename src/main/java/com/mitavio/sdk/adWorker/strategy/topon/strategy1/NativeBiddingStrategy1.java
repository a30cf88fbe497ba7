/*
 * Client-side bid entry for a native placement, using the yjci entry of the local extras as the
 * placement id and LoaderFactory's loader map for the lookup. startBiddingRequest passes a
 * callback to the adapter's startStrategy1Bid when the loader is active. Failures only report a
 * failed result to the listener. There is no readiness field, so isAdReady always returns false.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import app.ads5.BidAdLoader;
import app.ads5.BiddingAdapter;
import app.ads5.LoaderFactory;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import app.util.collect.MapUtil;
import app.database.DatabaseCallback;

public final class NativeBiddingStrategy1 implements BiddingAdapter {
    /**
     * Assigned by the constructor. startBiddingRequest takes its id from the local extras, not
     * from this field.
     */
    public final String unitId;

    public String networkPlacementId = "";

    public final HashMap networkInfoMap;

    @Override
    public final View getBannerView() {
        return null;
    }

    @Override
    public final boolean isAdReady() {
        // With no readiness state kept, this stays false whatever a bid returns.
        return false;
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
        // localExtra may be null. A null map or an absent yjci key gives the empty string, which
        // is still looked up as a key.
        Object placementId = localExtra != null ? localExtra.get("yjci") : null;
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        BidAdLoader loader = (BidAdLoader) ((HashMap) LoaderFactory.instance.loaders).get(this.networkPlacementId);
        NativeAdapterStrategy1$startBiddingRequest$1 bidCallback;
        // Example: yjci of n9 looks up LoaderFactory.instance.loaders.get(n9). A bid starts only
        // if that loader is active and its adapter is non-null. Failure branches have no state to
        // clear and only notify a non-null listener.
        if (loader != null && loader.active) {
            bidCallback = new NativeAdapterStrategy1$startBiddingRequest$1(this, listener);
            DatabaseCallback bc = loader.getAdapter();
            if (bc != null) {
                bc.startStrategy1Bid(bidCallback);
            } else if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }

        } else {
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }

        }
    }

    /**
     * The constructor leaves networkPlacementId empty until the first request and builds the
     * custom to admob map once.
     */
    public NativeBiddingStrategy1(String unitId) {
        this.unitId = unitId;
        this.networkPlacementId = "";
        this.networkInfoMap =
                MapUtil.createMap(new Pair<>("custom", "admob"));
    }
}
