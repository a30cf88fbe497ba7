package com.mitavio.sdk.api.tradplusCustom;

import app.ads5.BiddingAdapterBase;
import app.ads5.TradPlusBidAdapter;
import app.ads5.TradPlusBiddingAdapter;

import android.content.Context;

import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;

import com.tradplus.ads.base.common.TPError;

import java.util.Map;

/**
 * TradPlus custom network adapter: the bid is answered by the app's own ad loaders through a
 * strategy picked from the "strategy" user param (1 and 2 use the second flow, any other value the
 * first); a load after a won bid reports the held ad as loaded.
 */
public class InterstitialAdapter extends TPInterstitialAdapter {
    private BiddingAdapterBase mStrategy;

    @Override
    public void getC2SBidding(Context context, Map<String, Object> userParams, Map<String, String> tpParams,
                              OnC2STokenListener listener) {
        // Only the first call picks the strategy, as in the TopOn adapters.
        if (mStrategy == null) {
            Object o = userParams != null ? userParams.get("strategy") : null;
            int strategy = o != null ? Integer.parseInt(o.toString()) : 0;
            Object id = tpParams != null ? tpParams.get("placementId") : null;
            String placementId = id != null ? id.toString() : "";
            mStrategy = strategy == 1 || strategy == 2 ? new TradPlusBiddingAdapter(this, placementId) : new TradPlusBidAdapter(this, placementId);
        }
        mStrategy.requestBidToken(context, userParams, tpParams, listener);
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {
        if (mStrategy != null && mStrategy.isAdReady()) {
            mStrategy.notifyAdapterLoaded();
        } else if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(new TPError("no bid"));
        }
    }

    /** The ad is shown by the app's own ad SDK, not through TradPlus. */
    @Override
    public void showAd() {
    }

    @Override
    public boolean isReady() {
        return mStrategy != null && mStrategy.isAdReady();
    }

    @Override
    public void clean() {
    }

    @Override
    public String getNetworkName() {
        return mStrategy != null ? "custom" : "";
    }

    @Override
    public String getNetworkVersion() {
        return "";
    }
}
