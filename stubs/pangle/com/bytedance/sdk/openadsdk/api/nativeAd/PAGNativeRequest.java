// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): Native ad request.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGNativeRequest extends PAGRequest {
}
