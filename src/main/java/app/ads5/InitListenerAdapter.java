/*
 * Adapts both the TradPlus and the Audience Network initialization listeners to one
 * SdkInitCallback. TradPlus success goes straight to onInitSuccess. An Audience Network result
 * calls onInitSuccess when isSuccess is true, printing and swallowing any exception the callback
 * throws. Otherwise it passes the result's message to onInitFailed.
 */
package app.ads5;

import com.facebook.ads.AudienceNetworkAds;
import com.tradplus.ads.open.TradPlusSdk;

public final class InitListenerAdapter implements TradPlusSdk.TradPlusInitListener, AudienceNetworkAds.InitListener {
    public final SdkInitCallback callback;

    public InitListenerAdapter(SdkInitCallback sdkInitCallback) {
        this.callback = sdkInitCallback;
    }

    @Override
    public void onInitSuccess() {
        this.callback.onInitSuccess();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        if (initResult.isSuccess()) {
            try {
                this.callback.onInitSuccess();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        this.callback.onInitFailed(initResult.getMessage());
    }
}
