/*
 * Starts a client-side bid for a banner placement, taking the placement id from the local extras
 * under the key yjci instead of from the server extras. startBiddingRequest looks up the
 * BidAdLoader in SimpleAdFactory's map and passes a callback, built with the Context and listener,
 * to the adapter's startStrategy1Bid. On any failure it clears adReady and sends a failed
 * ATBiddingResult. The constructor fixes unitId and the network-info map.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy1;

import app.ads5.BidAdLoader;
import app.ads5.BiddingAdapter;
import app.ads5.SimpleAdFactory;
import app.database.DatabaseCallback;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import app.util.collect.MapUtil;

public final class BannerBiddingStrategy1 implements BiddingAdapter {
    /**
     * Set once by the constructor. startBiddingRequest does not read it; the placement id comes
     * from the local extras.
     */
    public final String unitId;

    public String networkPlacementId = "";

    public boolean adReady = false;

    /**
     * Returned by getBannerView. Nothing in this class assigns it, so it is null until set from
     * outside.
     */
    public View bannerView;

    public final HashMap networkInfoMap;

    @Override
    public final View getBannerView() {
        return this.bannerView;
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
        // localExtra may be null; a null map or a missing yjci key yields the empty string, which
        // is then used as the lookup key. A non-String value fails the cast below.
        Object placementId = localExtra != null ? localExtra.get("yjci") : null;
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        BidAdLoader loader = (BidAdLoader) ((HashMap) SimpleAdFactory.instance.loaders).get(this.networkPlacementId);
        BannerAdapterStrategy1$startBiddingRequest$1 bidCallback;
        // Example: a yjci value of b1 looks up loaders.get(b1), and a bid starts only if that
        // loader is active and has an adapter. In every other case adReady is cleared and a
        // non-null listener gets fail("bid failed").
        if (loader != null && loader.active) {
            bidCallback = new BannerAdapterStrategy1$startBiddingRequest$1(this, ctx, listener);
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
     * networkPlacementId and networkInfoMap are set here. Until startBiddingRequest runs,
     * getNetworkPlacementId returns the empty string.
     */
    public BannerBiddingStrategy1(String unitId) {
        this.unitId = unitId;
        this.networkPlacementId = "";
        this.networkInfoMap =
                MapUtil.createMap(new Pair<>("custom", "admob"));
    }
}
