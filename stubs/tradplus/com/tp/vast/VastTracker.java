// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): a VAST tracking URL.
package com.tp.vast;

public class VastTracker {
    private final String content;

    public VastTracker(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
