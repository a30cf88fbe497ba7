// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): Interstitial ad request.
package com.bytedance.sdk.openadsdk.api.interstitial;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGInterstitialRequest extends PAGRequest {
}
