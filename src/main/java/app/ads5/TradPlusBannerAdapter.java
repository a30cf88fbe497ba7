/*
 * TradPlus banner adapter. loadBanner creates a TPBanner, applies an optional default config and
 * fixed custom size, attaches listeners and starts the load; showBanner later attaches the banner
 * to a container on the main dispatcher. When the banner is not ready, its placement is removed
 * from the pending loads of network handler 22, so the adapter and that cache stay in step.
 * destroy detaches the listener, destroys the banner and clears the reference.
 */
package app.ads5;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

import coroutines.AppScope;
import coroutines.CoroutineLauncher;
import dispatch.DispatcherHolder;
import app.tracking2.AppHelpers;

public final class TradPlusBannerAdapter extends BaseAdapter {
    public double price;
    /** The price the loaded banner was resolved at (BannerAdListenerImpl). */
    public double bidPrice;
    public TPBanner banner;
    public float height = 50.0F;
    public String placementId = "";
    public String extraParam = "";
    public String bidId = "";
    public final AdStatsReporter loadState = new AdStatsReporter();
    /**
     * Gate checked in loadBanner: when tryEnter refuses the placement, the load is abandoned.
     */
    public final SplashLoadTask loader = new SplashLoadTask(format, AdRequest2.TYPE_BANNER, 2);

    public TradPlusBannerAdapter(AdHostContext adUnit) {
        super(adUnit);
    }

    @Override
    public final void showAd(String placementId, boolean isAutoFlag, HashMap data) {
        Context appContext = SdkGlobals.getAppContext();
        if (appContext != null) {
            // A default config is read from app assets only when EcpmResolver reports the
            // placement as not requested; otherwise none is passed. Without an app context nothing
            // loads and no failure is reported.
            if (EcpmResolver.isNotRequested(placementId)) {
                loadBanner(placementId, EcpmResolver.readAssetText(appContext, placementId), data);
            } else {
                loadBanner(placementId, null, data);
            }
        }
    }

    @Override
    public final boolean showBanner(Activity activity, ViewGroup viewGroup) {
        if (this.banner != null) {
            // Returns true once the attach coroutine is launched, before the banner is actually
            // placed in the container.
            CoroutineLauncher.launch(AppScope.instance, DispatcherHolder.main, null, new AdActionCoroutine(this, viewGroup, null, 3), 2);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // The listener is detached before onDestroy, so no callback reaches this adapter during
        // teardown.
        TPBanner current = this.banner;
        if (current != null) {
            current.setAdListener(null);
        }
        current = this.banner;
        if (current != null) {
            current.onDestroy();
        }
        this.banner = null;
    }

    @Override
    public final boolean hasNoAd() {
        TPBanner current = this.banner;
        // A banner that exists but is not ready has its pending-load entry removed. The result is
        // true when there is no banner or it is not ready.
        if (current != null && !current.isReady()) {
            removeCachedBanner();
        }
        current = this.banner;
        return current == null || !current.isReady();
    }

    @Override
    public final void pause() {
        removeCachedBanner();
    }

    public final void loadBanner(String placementId, String defaultConfig, HashMap data) {
        AppHelpers.applyCustomPlacement(placementId);
        this.placementId = placementId;
        Object extra = data.get("zbu4");
        String extraText;
        // A missing extra value gives an empty string; any other object is stored via toString.
        if (extra == null || (extraText = extra.toString()) == null) {
            extraText = "";
        }
        this.extraParam = extraText;
        Object bid = data.get("yjci");
        // Only a String value is kept as the bid ID; any other type or a missing key gives an
        // empty string.
        String bidText = bid instanceof String ? (String) bid : null;
        this.bidId = bidText != null ? bidText : "";
        // A refused entry returns without calling onLoadFailed, so the caller gets no callback for
        // this attempt.
        if (!this.loader.tryEnter(placementId, this)) {
            return;
        }
        Context appContext = SdkGlobals.getAppContext();
        if (appContext != null) {
            this.banner = new TPBanner(appContext);
            // A blank config is treated like none, so setDefaultConfig only ever receives
            // non-blank text.
            if (defaultConfig != null) {
                if (kotlin.text.StringsKt.isBlank(defaultConfig)) {
                    defaultConfig = null;
                }
                if (defaultConfig != null) {
                    TPBanner current = this.banner;
                    if (current != null) {
                        current.setDefaultConfig(placementId, defaultConfig);
                    }
                }
            }
            HashMap<String, Object> customParams = new HashMap<>();
            // Puts the 320x50 banner size into the custom params
            customParams.put("width", 320); customParams.put("height", 50);
            this.height = 50.0F;
            TPBanner current = this.banner;
            if (current != null) {
                current.setCustomParams(customParams);
            }
            current = this.banner;
            if (current != null) {
                current.setAutoLoadCallback(true);
            }
            current = this.banner;
            if (current != null) {
                current.setAdListener(new BannerAdListenerImpl(this, placementId));
            }
            current = this.banner;
            if (current != null) {
                current.setAllAdLoadListener(new BiddingListener(0));
            }
            current = this.banner;
            // A freshly created banner that is not yet ready clears its placement from the
            // pending-load cache before loadAd is called.
            if (current != null && !current.isReady()) {
                removeCachedBanner();
            }
            current = this.banner;
            if (current != null) {
                current.closeAutoShow();
            }
            current = this.banner;
            if (current != null) {
                current.loadAd(placementId);
                return;
            }
        }
        // Reached only when no app context is available, since a banner was created just above.
        onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    public final void removeCachedBanner() {
        // Acts only when network handler 22 is an SdkInitializer3; otherwise nothing is removed.
        SdkInitializer4 network = AdService.instance.getHandler(22);
        if (network instanceof SdkInitializer3) {
            SdkInitializer3 cacheManager = (SdkInitializer3) network;
            String placementId = this.placementId;
            cacheManager.pendingLoads.remove(placementId);
        }
    }
}
