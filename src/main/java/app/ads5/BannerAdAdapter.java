package app.ads5;

import java.util.HashMap;

import K0.LoadCallback;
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
        LoadCallback callback = new LoadCallback(this, 18);
        BaseAdapter loader;
        // picks the loader by the ad network code of the slot
        switch (info.networkType) {
            case 4:
                // Code 4 chooses by useAlternate. The configured loader gets an empty tag, scene
                // and extra before loading.
                if (info.useAlternate) {
                    ConfiguredBannerLoader configured = new ConfiguredBannerLoader(callback);
                    loader = configured;
                    configured.tag = "";
                    configured.scene = "";
                    configured.extra = "";
                } else {
                    loader = new DefaultBannerLoader(callback);
                }
                break;
            case 6:
                loader = new MediatedBannerLoader(callback);
                break;
            case 14:
                loader = new ExchangeBannerLoader(callback);
                break;
            case 22:
                loader = new TradPlusBannerLoader(callback);
                break;
            case 26:
                loader = new PartnerBannerLoader(callback);
                break;
            // Unknown network codes use the same default loader as code 4 without useAlternate.
            default:
                loader = new DefaultBannerLoader(callback);
                break;
        }
        this.delegate = loader;
        loader.load(info.unitId, map);
    }

    /**
     * Returns true and destroys the delegate when the base expiry is reached, when there is no
     * delegate, or when the delegate reports itself invalid.
     */
    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        if (expired) {
            BaseAdapter adapter = this.delegate;
            if (adapter != null) {
                adapter.onExpire();
            }
        }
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

    /**
     * Destroys and drops both the delegate and the callback. A repeat call only nulls them again.
     */
    public final void clearDelegate() {
        BaseAdapter adapter = this.delegate;
        if (adapter != null) {
            adapter.destroy();
        }
        this.delegate = null;
        callback = null;
    }

    public BannerAdAdapter(AdInfo2 adInfo, double d, AdListener2 adListener) {
        super(adInfo, d, adListener);
    }
}
