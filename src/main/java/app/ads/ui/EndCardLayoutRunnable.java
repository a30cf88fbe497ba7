/*
 * Re-lays out two views of a second end card when run. State 1 shows the primary view and passes
 * both views to InnerSecondEndCardView.a with the margin and 49. Any other state hides the primary
 * view and passes only the secondary view, with percent capped at 100.
 */
package app.ads.ui;

import android.view.View;

import com.tp.adx.sdk.ui.views.InnerSecondEndCardView;

/**
 * 终屏卡片布局 Runnable 实现类
 * 按状态切换视图可见性并重新设置布局参数
 */
public final class EndCardLayoutRunnable implements Runnable {

    public final InnerSecondEndCardView cardView;
    public final int state;
    public final View primaryView;
    public final int margin;
    public final View secondaryView;
    public final int percent;

    public EndCardLayoutRunnable(InnerSecondEndCardView cardView, int state, View primaryView, int margin, View secondaryView, int percent) {
        this.cardView = cardView;
        this.state = state;
        this.primaryView = primaryView;
        this.margin = margin;
        this.secondaryView = secondaryView;
        this.percent = percent;
    }

    @Override
    public final void run() {
        int i = InnerSecondEndCardView.A;
        int state = this.state;
        View iconView = this.primaryView;
        int margin = this.margin;
        View titleView = this.secondaryView;
        if (state == 1) {
            // Only GONE is switched to VISIBLE, so a primary view that is INVISIBLE stays
            // invisible in state 1.
            if (iconView.getVisibility() == View.GONE) {
                iconView.setVisibility(View.VISIBLE);
            }
            InnerSecondEndCardView.a(iconView, margin, 49.0f, -1, -1);
            // The last two arguments are 14, 11 here. The other state passes them as 11, 14.
            InnerSecondEndCardView.a(titleView, margin, 49.0f, 14, 11);
            return;
        }
        // Only VISIBLE becomes GONE. An INVISIBLE primary view keeps its state and still takes up
        // layout space.
        if (iconView.getVisibility() == View.VISIBLE) {
            iconView.setVisibility(View.GONE);
        }
        // The cap applies only from above. For example, 130 becomes 100, while 40 and negative
        // values pass unchanged, widened to float.
        InnerSecondEndCardView.a(titleView, margin, Math.min(percent, 100), 11, 14);
    }
}
