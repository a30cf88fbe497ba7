// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): client-side bidding results.
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(Double price);

    void loss(Double price, String reason, String winner);
}
