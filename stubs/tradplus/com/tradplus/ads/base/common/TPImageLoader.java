// Stand-in for the TradPlus SDK (com.tradplus.ads:tradplus, not served): loads an image URL into a view; the stand-in fetches nothing (no network), the view keeps its drawable.
package com.tradplus.ads.base.common;

import android.widget.ImageView;

public final class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() { return INSTANCE; }

    public void loadImage(ImageView view, String url) {
        if (view != null) view.setTag(url);
    }
}
