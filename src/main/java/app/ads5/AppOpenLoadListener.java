/*
 * Relays a Pangle app-open load result to the owning AppOpenAdapter; a loaded ad is passed to the
 * owner and errors pass through with their code and message.
 */
package app.ads5;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;

public final class AppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final AppOpenAdapter owner;

    /**
     * The string argument is ignored; only the owner is kept.
     */
    public AppOpenLoadListener(String s, AppOpenAdapter appOpenAdapter) {
        this.owner = appOpenAdapter;
    }

    @Override
    public final void onAdLoaded(Object o) {
        AppOpenAdapter appOpenAdapter = this.owner;
        // The ad is stored on the owner before notifyLoaded, so the owner already holds it when
        // notified.
        appOpenAdapter.appOpenAd = (PAGAppOpenAd) o;
        appOpenAdapter.notifyLoaded();
    }

    @Override
    public final void onError(int code, String msg) {
        this.owner.onAdError(code, msg);
    }
}
