// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the assets of a native ad; a blank ad has none.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TPNativeAdView {
    private String title, subTitle, callToAction, mainImageUrl, iconImageUrl;
    private Drawable mainImage, iconImage;
    private View mediaView;

    public String getTitle() { return title; }

    public String getSubTitle() { return subTitle; }

    public String getCallToAction() { return callToAction; }

    public String getMainImageUrl() { return mainImageUrl; }

    public String getIconImageUrl() { return iconImageUrl; }

    public Drawable getMainImage() { return mainImage; }

    public Drawable getIconImage() { return iconImage; }

    public View getMediaView() { return mediaView; }
}
