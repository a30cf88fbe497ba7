/*
 * Bridges a native ad loaded through Google Mobile Ads back into its NativeAdLoader. On load, it
 * records the ad and its ad source ID, picks a price from the live bid or a cached fallback, and
 * reports the result through the loader's callback. The same class, built as a fresh instance for
 * the same loader and unit ID, then serves as the ad's paid-event listener. On each paid event it
 * converts the AdValue to a PricePoint and hands it to the loader.
 */
package app.ads5;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import common.ValueTriple;
import pricing.PriceRounding;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    public final NativeAdLoader loader;
    public final String unitId;

    public NativeAdLoadListener(NativeAdLoader loader, String unitId) {
        this.loader = loader;
        this.unitId = unitId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader loader = this.loader;
        loader.nativeAd = nativeAd;
        String unitId = this.unitId;
        if (nativeAd != null) {
            // A second listener instance on the same loader and unit receives the ad's paid
            // events, so loader state stays shared between both.
            nativeAd.setOnPaidEventListener(new NativeAdLoadListener(loader, unitId));
        }
        NativeAd currentAd = loader.nativeAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        String adSourceId;
        // Walks response info, then loaded adapter info, then source ID, and falls back to an
        // empty string when any link is null.
        if (currentAd == null || (responseInfo = currentAd.getResponseInfo()) == null
                || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
            adSourceId = "";
        }
        loader.adSourceId = adSourceId;
        ResponseInfo loadedResponseInfo = nativeAd.getResponseInfo();
        ValueTriple bidInfo = loader.bidInfo;
        bidInfo.update(unitId, adSourceId, loadedResponseInfo);
        // The fallback price is the triple's third element, read after update. When that is null,
        // it comes from the persisted per-unit value.
        Double storedPrice = (Double) bidInfo.third;
        double fallbackPrice;
        if (storedPrice != null) {
            fallbackPrice = storedPrice;
        } else {
            fallbackPrice = PersistentDoubleCache.loadValue(unitId);
        }
        double price = loader.price;
        double finalPrice;
        // 1e-09 is used as the zero threshold for a double price. A positive live price is saved
        // and rounded, and the higher of live and fallback is used. For example, live 0.8 against
        // fallback 1.2 sets 1.2; live 1.5 against fallback 1.2 sets 1.5.
        if (price > 1e-09) {
            BidPriceCache.saveBid(price, unitId);
            loader.roundedPrice = PriceRounding.round(loader.price);
            finalPrice = loader.price;
            if (finalPrice > fallbackPrice) {
                loader.setPrice(finalPrice);
            } else {
                loader.setPrice(fallbackPrice);
                finalPrice = fallbackPrice;
            }
        } else {
            // With no live price, a positive fallback becomes the price; otherwise the reported
            // price is 0.0 and setPrice is not called.
            if (fallbackPrice > 1e-09) {
                loader.setPrice(fallbackPrice);
            } else {
                fallbackPrice = 0.0;
            }
            finalPrice = fallbackPrice;
        }
        String requestId = loader.requestId;
        String currentSourceId = loader.adSourceId;
        String adUnitName = loader.adUnitName;
        // The callback receives finalPrice, the same value passed to setPrice, or 0.0 when neither
        // price was positive.
        loader.callback.onAdLoaded(unitId, requestId, nativeAd, currentSourceId, adUnitName, finalPrice, loader);
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        NativeAdLoader loader = this.loader;
        // A paid event can arrive before the source ID was resolved at load time, so it is looked
        // up again only while it is still empty.
        if (loader.adSourceId.length() == 0) {
            NativeAd nativeAd = loader.nativeAd;
            ResponseInfo responseInfo;
            AdapterResponseInfo loadedAdapterResponseInfo;
            String adSourceId;
            if (nativeAd == null || (responseInfo = nativeAd.getResponseInfo()) == null
                    || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                    || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                adSourceId = "";
            }
            loader.adSourceId = adSourceId;
        }
        PricePoint paidPrice = AdHelper.toPricePoint(adValue, loader.bidInfo);
        // A new bid is recorded only when a live price existed and the paid price rounds
        // differently from roundedPrice, which was stored at load time.
        if (loader.price > 1e-09 && PriceRounding.round(paidPrice.price) != loader.roundedPrice) {
            BidPriceCache.recordBid(paidPrice.price, unitId);
        }
        loader.onPaid(paidPrice);
    }
}
