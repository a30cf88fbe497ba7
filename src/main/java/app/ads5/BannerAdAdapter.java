/*
 * Loads an ad through a network-specific loader chosen in sendEvent, keeps it as delegate, and
 * forwards lifecycle calls to it. isExpired both answers and cleans up: an expired, missing or
 * invalid delegate is destroyed and dropped together with adAdapter.
 */
package app.ads5;

import java.util.HashMap;

import app.adhost.AdHost;
import app.ads5.AdInfo2;

public final class BannerAdAdapter extends AdData {
    public BaseAdapter delegate;

    @Override
    public final void release() {
        BaseAdapter adapter = this.delegate;
        if (adapter != null) {
            adapter.reset();
        }
    }

    @Override
    public final void sendEvent(HashMap map) {
        AdInfo2 info = this.adInfo;
        // One AdHost callback is shared by whichever loader is built.
        AdHost callback = new AdHost(this, 18);
        BaseAdapter loader;
        // picks the loader by the ad network code of the slot
        switch (info.networkType) {
            case 4:
                // The alternate holder starts with empty unit id, source id and price strings.
                if (info.useAlternate) {
                    AppOpenAdHolder configured = new AppOpenAdHolder(callback);
                    loader = configured;
                    configured.adUnitId = "";
                    configured.adSourceId = "";
                    configured.price = "";
                } else {
                    loader = new AppOpenAdAdapter(callback);
                }
                break;
            case 6:
                loader = new AppOpenAdapter(callback);
                break;
            case 14:
                loader = new SplashAdAdapter(callback);
                break;
            case 22:
                loader = new SplashAdapter2(callback);
                break;
            case 26:
                loader = new SplashAdController(callback);
                break;
            // Codes not listed fall back to the same loader as code 4 without useAlternate.
            default:
                loader = new AppOpenAdAdapter(callback);
                break;
        }
        // Stored before load, so release and clearDelegate can reach the loader once loading has
        // started.
        this.delegate = loader;
        loader.load(info.unitId, map);
    }

    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            BaseAdapter adapter = this.delegate;
            if (adapter != null) {
                adapter.onExpire();
            }
        }
        // Disposal is the default: only a non-expired ad with a valid delegate is kept. For
        // example, not expired with a null delegate still returns true and clears.
        boolean dispose = true;
        if (!expired) {
            BaseAdapter adapter = this.delegate;
            if (adapter != null && !adapter.isInvalid()) {
                dispose = false;
            }
        }
        if (dispose) {
            clearDelegate();
        }
        return dispose;
    }

    public final void clearDelegate() {
        BaseAdapter adapter = this.delegate;
        if (adapter != null) {
            adapter.destroy();
        }
        this.delegate = null;
        this.adAdapter = null;
    }

    public BannerAdAdapter(AdInfo2 adInfo, double d, AdListener2 adListener) {
        super(adInfo, d, adListener);
    }
}
