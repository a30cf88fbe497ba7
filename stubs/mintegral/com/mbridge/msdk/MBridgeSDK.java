// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): SDK entry point.
package com.mbridge.msdk;

import android.content.Context;
import java.util.Map;

public interface MBridgeSDK {
    void init(Map<String, String> config, Context context);

    void init(Map<String, String> config, Context context, com.mbridge.msdk.out.SDKInitStatusListener listener);
}
