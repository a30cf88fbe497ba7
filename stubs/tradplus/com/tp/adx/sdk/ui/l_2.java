// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): an obfuscated SDK class under the name the app calls: the MRAID web view (b runs bridge script, n = viewable).
package com.tp.adx.sdk.ui;

import android.content.Context;
import android.webkit.WebView;

public class l_2 extends WebView {
    public boolean n;

    public l_2(Context context) {
        super(context);
    }

    public void b(String js) { evaluateJavascript(js, null); }
}
