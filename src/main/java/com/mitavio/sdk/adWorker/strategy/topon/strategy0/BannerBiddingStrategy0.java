/*
 * Starts a client-side bid for a banner placement. startBiddingRequest reads the placement id from
 * the server extras, finds the matching BidAdLoader in SimpleAdFactory's loader map, and passes a
 * bid callback to that loader's adapter through startStrategy0Bid. When a bid cannot start, it
 * clears adReady and reports a failed ATBiddingResult to the listener. The getters return whatever
 * the most recent request stored.
 */
package com.mitavio.sdk.adWorker.strategy.topon.strategy0;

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

public final class BannerBiddingStrategy0 implements BiddingAdapter {

    public String networkPlacementId = "";
    public boolean adReady = false;
    /**
     * Returned by getBannerView. This class never assigns it, so it stays null unless something
     * sets the public field.
     */
    public View bannerView;

    /**
     * Single-entry map from custom to admob, built once per instance. getNetworkInfoMap returns
     * this same object every time.
     */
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
    public final View getBannerView() {
        return this.bannerView;
    }

    @Override
    public final boolean isAdReady() {
        return this.adReady;
    }

    @Override
    public final void startBiddingRequest(Context ctx, Map serverExtra, Map localExtra, ATBiddingListener listener) {
        // serverExtra is read without a null check, so callers must pass a map. If unit_id is
        // missing, the empty string becomes the lookup key.
        Object placementId = serverExtra.get("unit_id");
        if (placementId == null) {
            placementId = "";
        }

        this.networkPlacementId = (String) placementId;
        // Example: a unit_id of abc stores abc and looks up loaders.get(abc). A unit_id that is
        // not a String fails the cast above.
        BidAdLoader loader = (BidAdLoader) ((HashMap) SimpleAdFactory.instance.loaders).get(this.networkPlacementId);
        BannerAdapterStrategy0$startBiddingRequest$1 bidCallback;
        // A bid starts only when the loader exists, is active and has a non-null adapter. An
        // inactive loader, a missing adapter or no loader each take a failure branch. With a null
        // listener, a failure is not reported anywhere.
        if (loader != null && !loader.active) {
            this.adReady = false;
            if (listener != null) {
                ATBiddingResult result = ATBiddingResult.fail("bid failed");
                listener.onC2SBiddingResultWithCache(result, null);
            }
        } else if (loader != null) {
            bidCallback = new BannerAdapterStrategy0$startBiddingRequest$1(this, ctx, listener);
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
