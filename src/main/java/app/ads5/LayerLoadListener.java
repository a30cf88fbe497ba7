/*
 * Empty implementation of TradPlus's per-layer load listener, meant to be subclassed so callers
 * override only what they need. Only oneLayerLoadStart, onBiddingStart and onBiddingEnd can be
 * overridden; every other callback is final and does nothing.
 */
package app.ads5;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class LayerLoadListener implements LoadAdEveryLayerListener {
    @Override
    public final void onAdIsLoading(String adSourceId) {
    }

    @Override
    public final void onAdStartLoad(String adSourceId) {
    }

    @Override
    public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
    }

    @Override
    public final void oneLayerLoaded(TPAdInfo tpAdInfo) {
    }

    @Override
    public final void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
    }

    @Override
    public void onBiddingStart(TPAdInfo tpAdInfo) {
    }

    @Override
    public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
        if (tpAdError != null) {
            tpAdError.getErrorCode();
        }
    }

    @Override
    public final void onAdAllLoaded(boolean hasFailed) {
    }
}
