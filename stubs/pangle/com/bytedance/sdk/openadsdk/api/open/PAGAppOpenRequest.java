// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): AppOpen ad request.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGAppOpenRequest extends PAGRequest {
}
