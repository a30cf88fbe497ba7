/*
 * Hands rewarded-video bidding for a custom slot to a BiddingAdapter strategy selected from the
 * local extras. The first startBiddingRequest reads "strategy" and "zbu4", builds the strategy and
 * forwards the request and listener to it. Readiness, name, info map and placement id are then
 * read from that strategy. Before it exists they default to false, "", null and "".
 */
package com.mitavio.sdk.api.toponCustom;

import app.ads5.BiddingAdapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.RewardBiddingStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.RewardBiddingStrategy1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Custom Adapter Class
 */
public class RewardAdapter extends CustomRewardVideoAdapter {

    /**
     * Only startBiddingRequest assigns this, and only while it is still null.
     */
    private BiddingAdapter mStrategy;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map2) {
    }

    @Override
    public void show(Activity activity) {
    }

    @Override
    public void destory() {
    }

    @Override
    @NotNull
    public String getNetworkName() {
        // The name stays empty before the first bid.
        if (mStrategy != null) {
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
            // The strategy's id may be null; "" is returned instead to honour @NotNull.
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
                    // A non-numeric "strategy" such as "a" throws NumberFormatException out of
                    // this method; when absent the value is 0.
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
            // Values 1 and 2 give RewardBiddingStrategy1 built with zbu4; 0 and any other value,
            // for example -1, give RewardBiddingStrategy0.
            if (strategy == 0) {
                mStrategy = new RewardBiddingStrategy0();
            } else if (strategy == 1) {
                mStrategy = new RewardBiddingStrategy1(zbu4);
            } else if (strategy == 2) {
                mStrategy = new RewardBiddingStrategy1(zbu4);
            } else {
                mStrategy = new RewardBiddingStrategy0();
            }
        }
        mStrategy.startBiddingRequest(context, serverExtras, localExtras, listener);

        // Always true after forwarding; success or failure of the bid is signalled via the
        // listener.
        return true;
    }
}
