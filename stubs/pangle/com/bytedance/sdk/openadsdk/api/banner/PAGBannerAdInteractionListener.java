// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): events of a shown ad.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGAdInteractionListener;

public interface PAGBannerAdInteractionListener extends PAGAdInteractionListener {
}
