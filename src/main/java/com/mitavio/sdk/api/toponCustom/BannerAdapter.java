/*
 * Connects a custom banner slot to a BiddingAdapter strategy that is picked on the first bidding
 * request. startBiddingRequest reads "strategy" and "zbu4" from the local extras and builds the
 * strategy once. It then hands the request and listener to that strategy. Later view, readiness,
 * info-map and placement-id queries delegate to the same object, returning null, false or ""
 * before it exists.
 */
package com.mitavio.sdk.api.toponCustom;

import app.ads5.BiddingAdapter;

import android.content.Context;
import android.view.View;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.BannerBiddingStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.BannerBiddingStrategy1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Custom Adapter Class
 */
public class BannerAdapter extends CustomBannerAdapter {

    /**
     * Null until the first bid; once set it is never replaced, so later requests keep the first
     * choice.
     */
    private BiddingAdapter mStrategy;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map2) {
    }

    @Override
    public void destory() {

    }

    @Override
    public View getBannerView() {
        if (mStrategy != null) {
            return mStrategy.getBannerView();
        }
        return null;
    }

    @Override
    @NotNull
    public String getNetworkName() {
        if (mStrategy != null) {
            // "custom" appears only after a strategy exists.
            return "custom";
        }
        return "";
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        if (mStrategy != null) {
            return mStrategy.getNetworkInfoMap();
        }
        return null;
    }

    @Override
    @NotNull
    public String getNetworkSDKVersion() {
        return "";
    }

    @Override
    public boolean isAdReady() {
        if (mStrategy != null) {
            return mStrategy.isAdReady();
        }
        return false;
    }

    @Override
    @NotNull
    public String getNetworkPlacementId() {
        if (mStrategy != null) {
            String networkPlacementId = mStrategy.getNetworkPlacementId();
            // The override is @NotNull, so a null id from the strategy becomes "".
            if (networkPlacementId != null) {
                return networkPlacementId;
            }
        }
        return "";
    }

    @Override
    public boolean startBiddingRequest(Context context, @NotNull Map<String, ? extends Object> serverExtras,
                                Map<String, ? extends Object> localExtras, ATBiddingListener listener) {
        int strategy = 0;
        if (localExtras != null) {
            Object o = localExtras.get("strategy");
            if (o != null) {
                String s = o.toString();
                if (s != null) {
                    // Non-numeric text such as "1a" throws NumberFormatException before any
                    // strategy is built; a missing key keeps 0.
                    strategy = Integer.parseInt(s);
                }
            }
        }
        String zbu4 = "";
        if (localExtras != null) {
            Object o = localExtras.get("zbu4");
            if (o != null) {
                String s = o.toString();
                if (s != null) {
                    zbu4 = s;
                }
            }
        }
        if (mStrategy == null) {
            // 1 and 2 both select BannerBiddingStrategy1 with zbu4; 0 and any other number, e.g.
            // 5, select BannerBiddingStrategy0.
            if (strategy == 0) {
                mStrategy = new BannerBiddingStrategy0();
            } else if (strategy == 1) {
                mStrategy = new BannerBiddingStrategy1(zbu4);
            } else if (strategy == 2) {
                mStrategy = new BannerBiddingStrategy1(zbu4);
            } else {
                mStrategy = new BannerBiddingStrategy0();
            }
        }
        mStrategy.startBiddingRequest(context, serverExtras, localExtras, listener);
        return true;
    }

}
