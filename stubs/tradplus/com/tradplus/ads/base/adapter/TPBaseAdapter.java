// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the base of network and custom adapters.
package com.tradplus.ads.base.adapter;

import android.content.Context;
import java.util.Map;

public abstract class TPBaseAdapter {
    public TPLoadAdapterListener mLoadAdapterListener;

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public abstract void clean();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean isReady() { return false; }

    /** A bidding adapter answers through the listener. */
    public void getC2SBidding(Context context, Map<String, Object> userParams, Map<String, String> tpParams, OnC2STokenListener listener) {
        if (listener != null) listener.onC2SBiddingFailed("", "no bidding");
    }

    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String message);
    }
}
