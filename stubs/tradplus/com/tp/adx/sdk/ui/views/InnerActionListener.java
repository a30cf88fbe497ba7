// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): receives the clicks and the close of an AdX view (the app's AdActionCallback plays this role); not an SDK class name.
package com.tp.adx.sdk.ui.views;

public interface InnerActionListener {
    void onAdClick(String source);

    void onClose();
}
