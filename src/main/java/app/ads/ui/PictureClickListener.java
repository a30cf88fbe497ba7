/*
 * Reports every tap as an ad click tagged "picture" to its AdActionCallback, whatever the stored
 * type. A null callback makes taps do nothing.
 */
package app.ads.ui;

import android.view.View;

/**
 * 图片广告点击监听器
 */
public final class PictureClickListener implements View.OnClickListener {

    public final AdActionCallback callback;
    /** 点击类型标识 */
    public final int type;

    public PictureClickListener(AdActionCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        if (callback != null) {
            callback.onAdClick("picture");
        }
    }
}
