/*
 * Loads a banner through a network adapter chosen by the ad type and tracks that adapter until the
 * banner expires or ends up with no ad. sendEvent builds the adapter, remembers it in adHandler
 * and starts it. isExpired combines the base expiry with the adapter's state and calls release
 * when the loader is done. release destroys the adapter and drops the listener.
 */
package app.ads5;

import app.ads5.AdInfo2;

import java.util.HashMap;

public final class BannerAdLoader extends AdData {
    public BaseAdapter adHandler;

    public BannerAdLoader(AdInfo2 adInfo2, double d2, AdListener2 adListener2) {
        super(adInfo2, d2, adListener2);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void sendEvent(HashMap hashMap) {
        BaseAdapter tradPlusBannerAdapter;
        AdInfo2 info = this.adInfo;
        int i = info.adType;
        // The context points back at this loader so the adapter's callbacks can reach it.
        AdHostContext bannerCallback = new AdHostContext();
        bannerCallback.loader = this;
        // Pick the network adapter for this ad type
        switch (i) {
            case 4:
                tradPlusBannerAdapter = new BannerAdapter3(bannerCallback);
                break;
            case 6:
                tradPlusBannerAdapter = new PangleBannerAdapter(bannerCallback);
                break;
            default:
                // Any type without its own case, like 11, 20 and 60, gets BannerAdapter2 with flag
                // 0; only type 14 passes flag 1.
                tradPlusBannerAdapter = new BannerAdapter2(bannerCallback, 0);
                break;
            case 11:
                tradPlusBannerAdapter = new BannerAdapter2(bannerCallback, 0);
                break;
            case 14:
                tradPlusBannerAdapter = new BannerAdapter2(bannerCallback, 1);
                break;
            case 20:
                tradPlusBannerAdapter = new BannerAdapter2(bannerCallback, 0);
                break;
            case 22:
                tradPlusBannerAdapter = new TradPlusBannerAdapter(bannerCallback);
                break;
            case 26:
                tradPlusBannerAdapter = new BannerAdAdapter2(bannerCallback);
                break;
            case 60:
                tradPlusBannerAdapter = new BannerAdapter2(bannerCallback, 0);
                break;
        }
        this.adHandler = tradPlusBannerAdapter;
        // This writes into the caller's map before it is forwarded, so the caller sees the added
        // banner type.
        hashMap.put("type_banner", info.bannerType);
        // adHandler is assigned before showAd, so a callback during showAd can already find the
        // adapter.
        tradPlusBannerAdapter.showAd(info.adUnitId, info.bidding, hashMap);
    }

    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            BaseAdapter baseAdapter = this.adHandler;
            if (baseAdapter != null) {
                // An expired banner is paused first and then destroyed by release below.
                baseAdapter.pause();
            }
        }
        // Without an adapter the loader counts as done
        boolean z = true;
        // Example: not expired, adapter present and hasNoAd false leaves z false, so nothing is
        // released and false is returned.
        if (!expired) {
            BaseAdapter baseAdapter = this.adHandler;
            if (baseAdapter != null && !baseAdapter.hasNoAd()) {
                z = false;
            }
        }
        // Releases when expired, when there is no adapter, or when the adapter reports hasNoAd.
        if (z) {
            release();
        }
        return z;
    }

    public final void release() {
        BaseAdapter baseAdapter = this.adHandler;
        if (baseAdapter != null) {
            baseAdapter.destroy();
        }
        // Clearing the field means a second release call finds null and does not destroy the
        // adapter again.
        this.adHandler = null;
        listener = null;
    }
}
