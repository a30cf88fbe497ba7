// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): when an AdX impression counts (visible share, checks needed); not an SDK class name.
package com.tp.adx.sdk.bean;

public class InnerImpressionRule {
    /** Whether the view must be visible, the share of it that must show, and how many checks must pass. */
    public boolean needVisible = true;
    public float visibleRatio = 0.5f;
    public int validCount = 1;
}
