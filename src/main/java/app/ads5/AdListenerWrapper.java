/*
 * Adapts AdMob ad callbacks to one of two owner types, chosen by mode: 0 casts the owner to
 * NativeAdLoader, and any other mode casts it to BannerAdapter3. Each callback runs the SDK super
 * method first, then updates the clicked flag and forwards to the owner. Load failures pass
 * through BidPriceCache before reaching the owner. On a mode-1 load the wrapper derives the eCPM
 * from the bid ratio and the network-reported price, then submits the bid through the owner's
 * loadGate. The owner must match the mode, or the casts throw ClassCastException.
 */
package app.ads5;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import java.util.HashMap;

import app.adcore.AdCallback;
import common.ValueTriple;
import app.indexing.AppHelpers;

public final class AdListenerWrapper extends AdListener {
    /**
     * Set by onAdClicked and cleared by every other callback. onAdOpened forwards a click only
     * while it is false, so a click followed by an open reaches the owner once.
     */
    public boolean clicked;
    /**
     * Only 1 gets the extra onAdLoaded handling. Other non-zero values route to BannerAdapter3
     * everywhere else, but on load they only call super.
     */
    public final int mode;
    public final String unitId;
    public final AdCallback owner;

    @Override
    public final void onAdClicked() {
        switch (this.mode) {
            case 0:
                super.onAdClicked();
                this.clicked = true;
                ((NativeAdLoader) this.owner).onClicked();
                return;
            default:
                super.onAdClicked();
                this.clicked = true;
                ((BannerAdapter3) this.owner).onClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.mode) {
            case 0:
                super.onAdClosed();
                this.clicked = false;
                ((NativeAdLoader) this.owner).onClosed(0);
                return;
            default:
                super.onAdClosed();
                this.clicked = false;
                ((BannerAdapter3) this.owner).onClosed(0);
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.mode) {
            case 0: {
                super.onAdImpression();
                this.clicked = false;
                NativeAdLoader loader = (NativeAdLoader) this.owner;
                loader.loadGate.releaseSlot();
                loader.onImpression();
                return;
            }
            default: {
                super.onAdImpression();
                this.clicked = false;
                BannerAdapter3 a = (BannerAdapter3) this.owner;

                // A banner whose impression arrives before it is shown is only flagged for
                // refresh; the slot stays held and no impression is reported.
                if (!a.shown) {
                    a.refreshPending = true;
                } else {
                    a.loadGate.releaseSlot();
                    a.onImpression();
                }
                return;
            }
        }
    }

    @Override
    public final void onAdOpened() {
        switch (this.mode) {
            case 0:
                super.onAdOpened();
                if (!this.clicked) {
                    ((NativeAdLoader) this.owner).onClicked();
                }
                this.clicked = false;
                return;
            default:
                super.onAdOpened();
                if (!this.clicked) {
                    ((BannerAdapter3) this.owner).onClicked();
                }
                this.clicked = false;
                return;
        }
    }

    public AdListenerWrapper(int mode, AdCallback owner, String unitId) {
        this.mode = mode;
        this.unitId = unitId;
        this.owner = owner;
    }

    /**
     * A bid ratio above 1e-9 is passed to recordFailure with this unit before the failure is
     * forwarded. The threshold keeps zero and float noise out.
     */
    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        String unitId = this.unitId;
        switch (this.mode) {
            case 0: {
                super.onAdFailedToLoad(error);
                NativeAdLoader loader = (NativeAdLoader) this.owner;
                double ratio = loader.price;
                if (ratio > 1.0E-9d) {
                    HashMap cache = BidPriceCache.cache;
                    BidPriceCache.recordFailure(ratio, unitId);
                }
                loader.onLoadFailed(error.getCode(), error.getMessage());
                return;
            }
            default: {
                super.onAdFailedToLoad(error);
                BannerAdapter3 a = (BannerAdapter3) this.owner;
                double ratio = a.ratio;
                if (ratio > 1.0E-9d) {
                    HashMap cache = BidPriceCache.cache;
                    BidPriceCache.recordFailure(ratio, unitId);
                }
                a.onLoadFailed(error.getCode(), error.getMessage());
                return;
            }
        }
    }

    @Override
    public void onAdLoaded() {
        switch (this.mode) {
            case 1: {
                super.onAdLoaded();
                BannerAdapter3 a = (BannerAdapter3) this.owner;
                BaseAdView view = a.adView;
                ResponseInfo responseInfo;
                AdapterResponseInfo adapterInfo;
                String str5;
                // A missing view, response info, loaded adapter info or source id yields an empty
                // key rather than null.
                if (view == null || (responseInfo = view.getResponseInfo()) == null
                        || (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                        || (str5 = adapterInfo.getAdSourceId()) == null) {
                    str5 = "";
                }
                a.cachedKey = str5;
                AdView currentView = a.adView;
                ResponseInfo info = currentView != null ? currentView.getResponseInfo() : null;
                ValueTriple reader = a.mutex;
                String unitId = this.unitId;
                reader.readAdNetworkInfo(unitId, str5, info);
                // The price read into third wins; when it is null, the value persisted for this
                // unit is used instead.
                Double parsedPrice = (Double) reader.third;
                double price;
                if (parsedPrice != null) {
                    price = parsedPrice;
                } else {
                    price = PersistentDoubleCache.loadValue(unitId);
                }
                double ratio = a.ratio;
                double finalPrice;
                // With a bid ratio, the win is recorded, the bid floor becomes the ratio rounded
                // by roundToStep, and the eCPM is the larger of ratio and price: ratio 2.0 with
                // price 1.5 gives 2.0, and with price 3.0 gives 3.0.
                if (ratio > 1.0E-9d) {
                    BidPriceCache.recordWin(ratio, unitId);
                    a.bidFloor = AppHelpers.INSTANCE.roundToStep(a.ratio);
                    finalPrice = a.ratio;
                    if (finalPrice > price) {
                        a.setEcpm(finalPrice);
                    } else {
                        a.setEcpm(price);
                        finalPrice = price;
                    }
                } else {
                    // Without a bid ratio, a positive price becomes the eCPM; otherwise setEcpm is
                    // skipped and 0 is submitted.
                    if (price > 1.0E-9d) {
                        a.setEcpm(price);
                    } else {
                        price = 0.0d;
                    }
                    finalPrice = price;
                }
                String extraKey = a.extraKey;
                AdView adView = a.adView;
                String cachedKey = a.cachedKey;
                String sceneTag = a.sceneTag;
                // finalPrice is the same value passed to setEcpm, or 0 when neither ratio nor
                // price was positive.
                a.loadGate.submitBid(unitId, extraKey, adView, cachedKey, sceneTag, finalPrice, a);
                return;
            }
            // Any mode other than 1, including the native mode 0, only runs super here.
            default:
                super.onAdLoaded();
                return;
        }
    }
}
