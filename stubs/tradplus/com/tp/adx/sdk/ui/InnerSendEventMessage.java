// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): records the AdX ad's events (kept on the device; nothing is sent); not an SDK class name.
package com.tp.adx.sdk.ui;

import java.util.ArrayList;
import java.util.List;

public class InnerSendEventMessage {
    private final List<String> events = new ArrayList<>();

    public synchronized void sendUnClickable(float x, float y, long time, String source) {
        events.add("unclickable:" + source + "@" + x + "," + y);
    }

    public synchronized void sendCloseAd(float x, float y) {
        events.add("close@" + x + "," + y);
    }
}
