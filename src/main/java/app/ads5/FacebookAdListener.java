/*
 * Forwards each Facebook Audience Network ad callback to its BannerAdapter2 owner, one owner call
 * per SDK callback, without passing on the ad object.
 */
package app.ads5;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookAdListener implements AdListener {
    public final BannerAdapter2 owner;

    public FacebookAdListener(BannerAdapter2 bannerAdapter2) {
        this.owner = bannerAdapter2;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        this.owner.onClicked();
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        this.owner.onLoaded();
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        // Only the SDK's numeric code and text message reach the owner.
        int errorCode = adError.getErrorCode();
        String errorMessage = adError.getErrorMessage();
        this.owner.onLoadFailed(errorCode, errorMessage);
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        this.owner.onImpression();
    }
}
