// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): Rewarded ad request.
package com.bytedance.sdk.openadsdk.api.reward;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGRewardedRequest extends PAGRequest {
}
