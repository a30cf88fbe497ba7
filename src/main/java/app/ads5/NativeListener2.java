package app.ads5;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

import app.ads6.AdUtils;

/**
 * Forwards AnyThink native ad events to the owning NativeAdAdapter. Clicks and impressions are
 * passed on, impressions also report price and revenue, and deeplink and video events are ignored.
 */
public final class NativeListener2 implements ATNativeEventExListener {
    public NativeListener2(NativeAdAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onDeeplinkCallback(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo, boolean z) {
    }

    @Override
    public final void onAdClicked(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        this.owner.notifyClicked();
    }

    @Override
    public final void onAdImpressed(ATNativeAdView aTNativeAdView, ATAdInfo aTAdInfo) {
        PricePoint buildEcpmInfo;
        NativeAdAdapter adapter = this.owner;
        // The impression is counted even when aTAdInfo is null; only the price check and the
        // revenue need the info.
        adapter.notifyImpression();
        if (aTAdInfo != null) {
            buildEcpmInfo = AdUtils.buildEcpmInfo(aTAdInfo);
            ((AdStatsReporter) adapter.eventTracker).reportEcpmCheck(aTAdInfo, buildEcpmInfo.price);
            adapter.notifyRevenue(buildEcpmInfo);
        }
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView aTNativeAdView) {
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView aTNativeAdView, int i) {
    }

    @Override
    public final void onAdVideoStart(ATNativeAdView aTNativeAdView) {
    }

    public final NativeAdAdapter owner;
}
