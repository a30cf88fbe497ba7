/*
 * Forwards splash-ad bidding for a custom slot to a BiddingAdapter strategy that the first
 * startBiddingRequest picks from the "strategy" and "zbu4" local extras. After that bid,
 * readiness, name, info map and placement id are delegated to the same strategy. Before it they
 * return false, "", null and "".
 */
package com.mitavio.sdk.api.toponCustom;

import app.ads5.BiddingAdapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.SplashBiddingStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.SplashBiddingStrategy1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Custom Adapter Class
 */
public class SplashAdapter extends CustomSplashAdapter {

    /**
     * Stays null until the first bid and is then kept, so the strategy cannot change for this
     * instance.
     */
    private BiddingAdapter mStrategy;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map2) {
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
    }

    @Override
    public void destory() {
    }

    @Override
    @NotNull
    public String getNetworkName() {
        // Returns "custom" only once a strategy is in place.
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
            // A null placement id is mapped to "" to satisfy @NotNull.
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
                    // Text that is not an integer, e.g. "1.0", makes Integer.parseInt throw before
                    // a strategy is chosen; a missing key keeps 0.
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
            // 1 and 2 both choose SplashBiddingStrategy1 with the zbu4 value, while 0 and any
            // other number choose SplashBiddingStrategy0.
            if (strategy == 0) {
                mStrategy = new SplashBiddingStrategy0();
            } else if (strategy == 1) {
                mStrategy = new SplashBiddingStrategy1(zbu4);
            } else if (strategy == 2) {
                mStrategy = new SplashBiddingStrategy1(zbu4);
            } else {
                mStrategy = new SplashBiddingStrategy0();
            }
        }
        mStrategy.startBiddingRequest(context, serverExtras, localExtras, listener);
        // Returns true once the request is passed on; the bid result comes back through the
        // listener.
        return true;
    }

}
