// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the base of Reward adapters.
package com.tradplus.ads.base.adapter.reward;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPRewardAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
