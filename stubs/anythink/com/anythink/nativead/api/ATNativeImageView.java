// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): an image view loading a URL; the stand-in loads nothing (no network).
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String url;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) { this.url = url; }
}
