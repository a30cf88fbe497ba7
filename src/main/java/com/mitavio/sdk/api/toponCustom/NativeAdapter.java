/*
 * Routes bidding for a custom native slot to a BiddingAdapter strategy built on the first
 * startBiddingRequest from the "strategy" and "zbu4" local extras. The same strategy then answers
 * name, info-map and placement-id queries. Until it exists those queries return "", null and "".
 */
package com.mitavio.sdk.api.toponCustom;

import app.ads5.BiddingAdapter;

import android.content.Context;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.mitavio.sdk.adWorker.strategy.topon.strategy0.NativeBiddingStrategy0;
import com.mitavio.sdk.adWorker.strategy.topon.strategy1.NativeBiddingStrategy1;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Custom Adapter Class
 */
public class NativeAdapter extends CustomNativeAdapter {

    /**
     * Set once by the first bid and reused afterwards, even if later extras name another strategy.
     */
    private BiddingAdapter mStrategy;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map2) {
    }

    @Override
    public void destory() {

    }

    @Override
    @NotNull
    public String getNetworkName() {
        if (mStrategy != null) {
            // Reports "custom" only after a strategy has been built.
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
    @NotNull
    public String getNetworkPlacementId() {
        if (mStrategy != null) {
            String networkPlacementId = mStrategy.getNetworkPlacementId();
            // Null ids are replaced by "" because the method is @NotNull.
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
                    // Integer.parseInt throws on text such as "two", ending the call before
                    // mStrategy is assigned.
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
            // 1 and 2 both map to NativeBiddingStrategy1 carrying zbu4; 0 and any unknown number
            // map to NativeBiddingStrategy0.
            if (strategy == 0) {
                mStrategy = new NativeBiddingStrategy0();
            } else if (strategy == 1) {
                mStrategy = new NativeBiddingStrategy1(zbu4);
            } else if (strategy == 2) {
                mStrategy = new NativeBiddingStrategy1(zbu4);
            } else {
                mStrategy = new NativeBiddingStrategy0();
            }
        }
        mStrategy.startBiddingRequest(context, serverExtras, localExtras, listener);

        // The returned true does not mean a bid was won; results go through the listener.
        return true;
    }
}
