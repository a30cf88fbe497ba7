/*
 * Maps taps on a second end-card view to its TaggedCallback. Action 1 closes, and so does any
 * value outside 0 to 3. Actions 0, 2 and 3 report clicks tagged icon, title and button. The
 * callback is read at tap time, and a null one makes the tap do nothing.
 */
package app.ads.ui;

import android.view.View;

import app.net.tls.TaggedCallback;

import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;

/**
 * 终屏卡片视图点击监听器
 */
public final class EndCardClickListener implements View.OnClickListener {

    public final InnerSecondEndCardView cardView;
    public final int action;

    public EndCardClickListener(InnerSecondEndCardView cardView, int action) {
        this.cardView = cardView;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // For example, action 4 or -1 takes the default and calls onClose, the same as action 1.
        switch (action) {
            case 0: {
                // Read from the card on each tap rather than stored, so a callback replaced on the
                // card takes effect at once.
                TaggedCallback callback = cardView.y;
                if (callback != null) {
                    callback.onAdClick("icon");
                }
                return;
            }
            case 1: {
                TaggedCallback callback = cardView.y;
                if (callback != null) {
                    callback.onClose();
                }
                return;
            }
            case 2: {
                TaggedCallback callback = cardView.y;
                if (callback != null) {
                    callback.onAdClick("title");
                }
                return;
            }
            case 3: {
                TaggedCallback callback = cardView.y;
                if (callback != null) {
                    callback.onAdClick("button");
                }
                return;
            }
            default: {
                TaggedCallback callback = cardView.y;
                if (callback != null) {
                    callback.onClose();
                }
                return;
            }
        }
    }
}
