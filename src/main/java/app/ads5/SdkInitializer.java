/*
 * Initializer for the TopOn (ATSDK) network that also brings up Google Mobile Ads once per
 * process. Setup needs both the app context and the cached network info triple. The triple's third
 * element is the local strategy asset path, and its first two elements go to ATSDK.init. The
 * outcome is always reported through finishInit on the callback's target, and any throwable
 * becomes a failure carrying its message. URL builders return empty strings and the bidding token
 * is null.
 */
package app.ads5;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.google.android.gms.ads.MobileAds;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import common.ValueTriple;
import config.GlobalFlags;
import coroutines.AppScope;
import coroutines.CoroutineLauncher;

public final class SdkInitializer extends SdkInitializer4 {
    public static boolean started;
    public final Set listeners = Collections.synchronizedSet(new HashSet<>());

    @Override
    public final String buildWinUrl(double price, String url) {
        return "";
    }

    @Override
    public final String buildLossUrl(String url, double losingBidPrice, LossReason lossReason) {
        return "";
    }

    @Override
    public final void startInit(SdkInitCallback callback) {
        // Every path below ends in one finishInit call on this component.
        SdkInitializer4 component = (SdkInitializer4) callback.target;
        try {
            Context appContext = SdkGlobals.getAppContext();
            if (appContext != null) {
                ValueTriple networkInfo = SdkGlobals.networkCache;
                if (networkInfo != null) {
                    String assetPath = (String) networkInfo.third;
                    // A blank or empty asset path is skipped rather than passed to ATSDK.
                    if (!kotlin.text.StringsKt.isBlank(assetPath)) {
                        ATSDK.setLocalStrategyAssetPath(appContext, assetPath);
                    }
                    ATSDK.setNetworkLogDebug(false);
                    GlobalFlags.setEnabled(true);
                    // The shared flag ensures MobileAds.initialize and the follow-up coroutine run
                    // only for the first caller.
                    boolean andSet = AdHelper.initialized.getAndSet(true);
                    if (!andSet) {
                        try {
                            MobileAds.initialize(appContext);
                        } catch (Throwable t) {
                            // Resetting the flag before rethrowing lets a later init attempt try
                            // MobileAds again; the outer catch then reports failure.
                            AdHelper.initialized.set(false);
                            throw t;
                        }
                        CoroutineLauncher.launch(AppScope.instance, null, null, new InitCoroutine(2, null, 1), 3);
                    }
                    // The cache is read again here, and a null triple passes null values to
                    // ATSDK.init.
                    ValueTriple latestInfo = SdkGlobals.networkCache;
                    ATSDK.init(appContext, latestInfo != null ? (String) latestInfo.first : null, latestInfo != null ? (String) latestInfo.second : null);
                    component.finishInit(true, "");
                } else {
                    component.finishInit(false, "init error by empty info");
                }
            } else {
                component.finishInit(false, "init error by context is null");
            }
        } catch (Throwable th) {
            // Failures from ATSDK or MobileAds land here, and their message, which may be null,
            // becomes the error text.
            component.finishInit(false, th.getMessage());
        }
    }

    @Override
    public final String buildBillingUrl(double price, String url) {
        return "";
    }

    @Override
    public final String getBiddingToken() {
        return null;
    }

    /** SdkInitializer4's names for this initializer's members. */
    @Override public final String resolveUnitId(double price, String url) { return buildWinUrl(price, url); }

    @Override public final String createAd(String url, double price, LossReason lossReason) { return buildLossUrl(url, price, lossReason); }

    @Override public final String formatRevenue(double price, String url) { return buildBillingUrl(price, url); }

    @Override public final String getAdapterName() { return getBiddingToken(); }
}
