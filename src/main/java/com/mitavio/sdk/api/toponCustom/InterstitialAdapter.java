/*
 * Lets a custom interstitial slot forward bidding to one BiddingAdapter strategy, chosen from the
 * local extras on the first startBiddingRequest. The first bid creates the strategy and passes the
 * extras and listener on to it. Name, info map, readiness and placement id then come from that
 * object. Before the first bid they fall back to "", null, false and "".
 */
package com.mitavio.sdk.api.toponCustom;

import app.ads5.BiddingAdapter;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.InterstitialBiddingStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.InterstitialBiddingStrategy1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Custom Adapter Class
 */
public class InterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Created lazily by startBiddingRequest and kept for every later call on this instance.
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
        if (mStrategy != null) {
            // The name is empty until a strategy has been created.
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
            // A null id from the strategy is turned into "" to keep the @NotNull contract.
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
                    // A "strategy" value like "x" makes Integer.parseInt throw, so no strategy is
                    // built; without the key the value stays 0.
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
            // Runs only on the first bid: 1 or 2 yields InterstitialBiddingStrategy1 with the zbu4
            // text, and every other value, including 0 and 7, yields InterstitialBiddingStrategy0.
            if (strategy == 0) {
                mStrategy = new InterstitialBiddingStrategy0();
            } else if (strategy == 1) {
                mStrategy = new InterstitialBiddingStrategy1(zbu4);
            } else if (strategy == 2) {
                mStrategy = new InterstitialBiddingStrategy1(zbu4);
            } else {
                mStrategy = new InterstitialBiddingStrategy0();
            }
        }
        mStrategy.startBiddingRequest(context, serverExtras, localExtras, listener);

        // True is returned as soon as the request is handed off; the bid outcome travels through
        // the listener.
        return true;
    }
}
