// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the base of Splash adapters.
package com.tradplus.ads.base.adapter.splash;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPSplashAdapter extends TPBaseAdapter {
    public abstract void showAd();
}
