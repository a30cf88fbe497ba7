/*
 * Preload callback for the Google Mobile Ads preload API that ignores all three events (preloaded,
 * failed to preload, exhausted), for callers that need to pass a callback but act on none of them.
 */
package app.ads5;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

public final class EmptyPreloadCallback extends PreloadCallbackV2 {
    @Override
    public final void onAdsExhausted(String adUnitId) {
    }

    @Override
    public final void onAdFailedToPreload(String adUnitId, AdError adError) {
    }

    @Override
    public final void onAdPreloaded(String adUnitId, ResponseInfo responseInfo) {
    }
}
