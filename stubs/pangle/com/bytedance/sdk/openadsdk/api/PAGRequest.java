// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): common part of the ad requests: the bid string.
package com.bytedance.sdk.openadsdk.api;

public abstract class PAGRequest {
    private String adString;

    public void setAdString(String adString) {
        this.adString = adString;
    }

    private int timeout;

    /** Load timeout in seconds. */
    public void setTimeout(int seconds) {
        timeout = seconds;
    }
}
