/*
 * Routes Google Mobile Ads preload events to one ad object chosen by type: 0 is AppOpenAdHolder, 1
 * is AdmobInterstitial, and any other value is RewardVideoAdapter. The target must be of that
 * class or the cast throws. A failed preload forwards the AdError code and message to
 * onLoadFailed. A successful preload reads the price cached for adUnitId from
 * PersistentDoubleCache, falls back to a per-type default when that price is not positive, sets
 * the price and status 4, and calls notifyLoaded. Exhaustion is ignored for every type.
 */
package app.ads5;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

import app.adcore.AdCallback;

public final class PreloadCallback extends PreloadCallbackV2 {

    public final int type;

    /**
     * This is the key for the cached price lookup; the productId passed to each callback is not
     * used for it.
     */
    public final String adUnitId;

    public final AdCallback target;

    public PreloadCallback(int type, AdCallback cb, String adUnitId) {
        this.type = type;
        this.adUnitId = adUnitId;
        this.target = cb;
    }

    private void logPreloadA(String puId) {
    }

    private void logPreloadB(String puId) {
    }

    private void logPreloadC(String puId) {
    }

    public final void onAdFailedToPreload(String productId, AdError error) {
        switch (type) {
            case 0: {
                ((AppOpenAdHolder) target).onLoadFailed(error.getCode(), error.getMessage());
                return;
            }
            case 1: {
                ((AdmobInterstitial) target).onLoadFailed(error.getCode(), error.getMessage());
                return;
            }
            default: {
                ((RewardVideoAdapter) target).onLoadFailed(error.getCode(), error.getMessage());
                return;
            }
        }
    }

    public final void onAdPreloaded(String productId, ResponseInfo resInfo) {
        AdCallback cbm = target;
        String unitId = this.adUnitId;
        switch (type) {
            case 0: {
                // Example: a cached value of 0.0 or below gives 800.0 for an app-open ad, while a
                // cached 1250.5 is used as is. Interstitials default to 900.0 and reward videos to
                // 1000.0. In every branch, notifyLoaded is called only after the price and status
                // are set.
                double value = PersistentDoubleCache.loadValue(unitId);
                double price = value <= 0.0 ? 800.0 : value;
                ((AppOpenAdHolder) cbm).setPrice(price);
                ((AppOpenAdHolder) cbm).setStatus(4);
                ((AppOpenAdHolder) cbm).notifyLoaded();
                return;
            }
            case 1: {
                double value = PersistentDoubleCache.loadValue(unitId);
                double price2 = value <= 0.0 ? 900.0 : value;
                ((AdmobInterstitial) cbm).setPrice(price2);
                ((AdmobInterstitial) cbm).setStatus(4);
                ((AdmobInterstitial) cbm).notifyLoaded();
                return;
            }
            default: {
                double value = PersistentDoubleCache.loadValue(unitId);
                double price3 = value <= 0.0 ? 1000.0 : value;
                ((RewardVideoAdapter) cbm).setPrice(price3);
                ((RewardVideoAdapter) cbm).setStatus(4);
                ((RewardVideoAdapter) cbm).notifyLoaded();
                return;
            }
        }
    }

    public final void onAdsExhausted(String productId) {
        switch (type) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
