// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the close countdown of a full-screen ad (text view g, seconds left o, tick p, done n, listener k); not an SDK class name.
package com.tp.adx.sdk.ui;

import android.widget.TextView;

public class InnerCloseState {
    public TextView g;
    public int o;
    public Runnable p;
    public boolean n;
    public Listener k;

    /** The close listener of the ad activity this$0. */
    public static class Listener {
        public final InnerActivity this$0;

        public Listener(InnerActivity activity) {
            this$0 = activity;
        }
    }
}
