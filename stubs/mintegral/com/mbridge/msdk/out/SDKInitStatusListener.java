// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served): the answer to MBridgeSDK.init.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMsg);
}
