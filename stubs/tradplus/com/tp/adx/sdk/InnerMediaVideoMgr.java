// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): the AdX media video ad: bid info j, advertiser dialog C and its data B.
package com.tp.adx.sdk;

import android.app.Dialog;

public class InnerMediaVideoMgr {
    public Bid j = new Bid();
    public Dialog C;
    public Object B;

    public static class Bid {
        public Ext ext;
    }

    public static class Ext {
        public String aboutAdvertiserLink;
        public Object advertiserinfo;
    }
}
