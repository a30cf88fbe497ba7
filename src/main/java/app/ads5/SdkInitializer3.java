/*
 * Initializer that brings up Google Mobile Ads and then the TradPlus SDK, reporting failures
 * through finishInit on the callback's target. The adapter name and the three string methods
 * return null or empty strings. pendingLoads is a synchronized set from which
 * InterstitialAdHolder.clearPendingLoad removes placements.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.database.QueryFilter;
import coroutines.AppScope;
import coroutines.CoroutineLauncher;

public final class SdkInitializer3 extends SdkInitializer4 {
    public static boolean initialized;
    public final Set pendingLoads;

    public SdkInitializer3() {
        this.pendingLoads = Collections.synchronizedSet(new HashSet());
    }

    @Override // app.ads5.SdkInitializer4
    public final String getAdapterName() {
        return null;
    }

    @Override // app.ads5.SdkInitializer4
    public final String createAd(String str, double price, LossReason lossReason) {
        return "";
    }

    @Override // app.ads5.SdkInitializer4
    public final String formatRevenue(double price, String str) {
        return "";
    }

    @Override // app.ads5.SdkInitializer4
    public final String resolveUnitId(double price, String str) {
        return "";
    }

    @Override // app.ads5.SdkInitializer4
    public final void startInit(SdkInitCallback sdkInitCallback) {
        SdkInitializer4 sdkInitializer4 = (SdkInitializer4) sdkInitCallback.target;
        try {
            Context appContext = SdkGlobals.getAppContext();
            if (appContext != null) {
                if (SdkGlobals.analyticsTracker == null) {
                    // Without a tracker config, init ends as a failure before either SDK is
                    // touched.
                    sdkInitializer4.finishInit(false, "init error by empty info");
                    return;
                }
                // Mobile Ads is initialized only once per process
                if (!AdHelper.initialized.getAndSet(true)) {
                    try {
                        MobileAds.initialize(appContext);
                    } catch (Throwable t) {
                        // The flag is reset on failure so that a later startInit can retry; the
                        // rethrown error reaches the outer catch, which calls finishInit with its
                        // message.
                        AdHelper.initialized.set(false);
                        throw t;
                    }
                    CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new InitCoroutine(2, null, 1), 3);
                }
                // The listener is set before initSdk so that the SDK's completion reaches the
                // callback.
                TradPlusSdk.setTradPlusInitListener(new InitListenerAdapter(sdkInitCallback));
                QueryFilter trackerConfig = SdkGlobals.analyticsTracker;
                // The tracker is read a second time here; its query is passed, or null if the
                // tracker was cleared after the check above.
                TradPlusSdk.initSdk(appContext, trackerConfig != null ? trackerConfig.query : null);
                return;
            }
            sdkInitializer4.finishInit(false, "init error by context is null");
        } catch (Throwable th) {
            sdkInitializer4.finishInit(false, th.getMessage());
        }
    }
}
