// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): events of a shown ad.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
