// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): holds the app context.
package com.tradplus.ads.base;

import android.content.Context;

public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() { return INSTANCE; }

    public Context getContext() { return context; }

    public void refreshContext(Context context) {
        if (context != null) this.context = context;
    }
}
