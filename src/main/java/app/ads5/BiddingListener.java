/*
 * Extends LayerLoadListener with a layer index fixed at construction and overrides onBiddingStart
 * for TradPlus bidding start events.
 */
package app.ads5;

import com.tradplus.ads.base.bean.TPAdInfo;

public final class BiddingListener extends LayerLoadListener {
    public final int index;

    public BiddingListener(int i) {
        this.index = i;
    }

    private final void onFirstEvent(TPAdInfo tPAdInfo) {
    }

    private final void onSecondEvent(TPAdInfo tPAdInfo) {
    }

    private final void onThirdEvent(TPAdInfo tPAdInfo) {
    }

    @Override
    public final void onBiddingStart(TPAdInfo tPAdInfo) {
        int index = this.index;
    }
}
