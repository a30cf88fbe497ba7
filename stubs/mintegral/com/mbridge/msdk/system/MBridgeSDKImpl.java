// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the SDK; initialising succeeds.
package com.mbridge.msdk.system;

import android.content.Context;
import com.mbridge.msdk.MBridgeSDK;
import java.util.HashMap;
import java.util.Map;

public class MBridgeSDKImpl implements MBridgeSDK {
    private final Map<String, Integer> privacy = new HashMap<>();
    private Map<String, String> config;
    private int consent;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> m = new HashMap<>();
        m.put("appId", appId);
        m.put("appKey", appKey);
        return m;
    }

    @Override
    public void init(Map<String, String> config, Context context) { this.config = config; }

    @Override
    public void init(Map<String, String> config, Context context, com.mbridge.msdk.out.SDKInitStatusListener listener) {
        this.config = config;
        // Unlike the real SDK, init makes no network call and reports success at once, on the
        // calling thread.
        if (listener != null) listener.onInitSuccess();
    }

    public void setConsentStatus(Context context, int status) { consent = status; }

    public void setUserPrivateInfoType(Context context, String type, int status) { privacy.put(type, status); }
}
