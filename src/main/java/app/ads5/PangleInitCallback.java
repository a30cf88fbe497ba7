/*
 * Adapts Pangle's init callback to SdkInitCallback: success passes through, and a failure forwards
 * only its message, dropping the integer code.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final SdkInitCallback callback;

    public PangleInitCallback(SdkInitCallback sdkInitCallback) {
        this.callback = sdkInitCallback;
    }

    @Override
    public final void fail(int code, String msg) {
        this.callback.onInitFailed(msg);
    }

    @Override
    public final void success() {
        this.callback.onInitSuccess();
    }
}
