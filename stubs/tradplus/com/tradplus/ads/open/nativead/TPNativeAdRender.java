// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): the app's renderer of a native ad: builds the layout and names its asset views.
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import java.util.ArrayList;
import java.util.List;

public abstract class TPNativeAdRender {
    private final List<View> clickViews = new ArrayList<>();
    private View imageView, iconView, titleView, subTitleView, callToActionView;

    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView nativeAdView);

    private View mark(View v, boolean clickable) {
        if (clickable && v != null) clickViews.add(v);
        return v;
    }

    public void setImageView(View v, boolean clickable) { imageView = mark(v, clickable); }

    public void setIconView(View v, boolean clickable) { iconView = mark(v, clickable); }

    public void setTitleView(View v, boolean clickable) { titleView = mark(v, clickable); }

    public void setSubTitleView(View v, boolean clickable) { subTitleView = mark(v, clickable); }

    public void setCallToActionView(View v, boolean clickable) { callToActionView = mark(v, clickable); }

    public List<View> getClickViews() { return clickViews; }
}
