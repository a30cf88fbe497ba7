/*
 * Turns taps on an app-detail view into calls on the AdActionCallback that the view holds, picking
 * the call by the action code fixed at construction. Code 0 requests a close, and every other code
 * reports a click with a source tag. The callback is read from the view at tap time, so one set
 * after the listener is built is still used. A null callback makes the tap do nothing.
 */
package app.ads.ui;

import android.view.View;

import com.tp.adx.sdk.ui.views.InnerAppDetailView;

/**
 * 应用详情视图点击监听器
 */
public final class AppDetailClickListener implements View.OnClickListener {

    public final InnerAppDetailView detailView;
    /**
     * Chooses the branch in onClick and never changes after construction.
     */
    public final int action;

    public AppDetailClickListener(InnerAppDetailView detailView, int action) {
        this.detailView = detailView;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Codes 2 and 3 both report "background". Any code outside 0 to 4, including negatives,
        // falls to the default and reports "appname". For example, action 7 gives
        // onAdClick("appname").
        switch (action) {
            case 0: {
                AdActionCallback callback = detailView.n;
                if (callback != null) {
                    callback.onClose();
                }
                return;
            }
            case 1: {
                AdActionCallback callback = detailView.n;
                if (callback != null) {
                    callback.onAdClick("button");
                }
                return;
            }
            case 2: {
                AdActionCallback callback = detailView.n;
                if (callback != null) {
                    callback.onAdClick("background");
                }
                return;
            }
            case 3: {
                AdActionCallback callback = detailView.n;
                if (callback != null) {
                    callback.onAdClick("background");
                }
                return;
            }
            case 4: {
                AdActionCallback callback = detailView.n;
                if (callback != null) {
                    callback.onAdClick("icon");
                }
                return;
            }
            default: {
                AdActionCallback callback = detailView.n;
                if (callback != null) {
                    callback.onAdClick("appname");
                }
                return;
            }
        }
    }
}
