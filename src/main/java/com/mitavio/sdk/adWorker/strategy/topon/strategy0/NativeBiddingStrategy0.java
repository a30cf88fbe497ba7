/*
 * Client-side bid entry for a native placement. It uses LoaderFactory's loader map and keeps no
 * readiness state, so isAdReady always returns false. startBiddingRequest reads the placement id
 * from the server extras, finds the BidAdLoader, and passes a callback to the adapter's
 * startStrategy0Bid. On every failure path it only reports a failed result to the listener.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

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

public final class NativeBiddingStrategy0 implements BiddingAdapter {

    public String networkPlacementId = "";

    @Override
    public final boolean isAdReady() {
        // This class has no readiness field, so it reports false regardless of how a bid ends.
        return false;
    }

    @Override
    public final String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    @Override
    public final View getBannerView() {
        return null;
    }

    /**
     * Constant network-info map, custom to admob. It is shared by reference with any caller of
     * getNetworkInfoMap.
     */
    public final HashMap networkInfoMap =
            MapUtil.createMap(new Pair<>("custom", "admob"));

    @Override
    public final HashMap getNetworkInfoMap() {
        return this.networkInfoMap;
    }

    @Override
    public final void startBiddingRequest(Context ctx, Map serverExtra, Map localExtra, ATBiddingListener listener) {
        // serverExtra must be non-null. A missing unit_id turns into the empty string, and the
        // lookup then uses that as its key.
        Object placementId = serverExtra.get("unit_id");
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        // Example: a unit_id of n1 sets networkPlacementId to n1 and looks up
        // LoaderFactory.instance.loaders.get(n1).
        BidAdLoader loader = (BidAdLoader) ((HashMap) LoaderFactory.instance.loaders).get(this.networkPlacementId);
        NativeAdapterStrategy0$startBiddingRequest$1 bidCallback;
        // Only an active loader with a non-null adapter reaches startStrategy0Bid. Unlike the
        // other formats, the failure branches have no state to clear and only notify a non-null
        // listener.
        if (loader != null && !loader.active) {
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }
        } else if (loader != null) {
            bidCallback = new NativeAdapterStrategy0$startBiddingRequest$1(this, listener);
            DatabaseCallback bc = loader.getAdapter();
            if (bc != null) {
                bc.startStrategy0Bid(bidCallback);
            } else if (listener != null) {
                listener.onC2SBiddingResultWithCache(ATBiddingResult.fail("bid failed"), null);
            }
        } else if (listener != null) {
            ATBiddingResult result = ATBiddingResult.fail("bid failed");
            listener.onC2SBiddingResultWithCache(result, null);
        }

    }
}
