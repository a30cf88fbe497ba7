// Stand-in for the TradPlus AdX SDK (com.tp.*, shipped inside TradPlus, not served): loads an image URL into a view; the stand-in fetches nothing (no network).
package com.tp.adx.sdk.common;

import android.widget.ImageView;

public final class InnerImageLoader {
    private static final InnerImageLoader INSTANCE = new InnerImageLoader();

    public static InnerImageLoader getInstance() { return INSTANCE; }

    public void loadImage(ImageView view, String url) {
        if (view != null) view.setTag(url);
    }
}
