/*
 * Handles taps on a guide overlay view by reaching the InnerActivity behind the view's
 * ConductHolder and its TaskRunnable target, then sending an unclickable report tagged with the
 * tap source. Action 0 is a button tap. Every other action is an icon tap. If the view holds no
 * ConductHolder, the tap is ignored.
 */
package app.ads.ui;

import android.view.View;

import app.dispatch2.TaskRunnable;

import app.dispatch2.ConductHolder;
import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.ui.c_2;
import com.tp.adx.sdk.ui.views.InnerConductView;

/**
 * 引导层点击监听器
 */
public final class ConductClickListener implements View.OnClickListener {

    public final InnerConductView conductView;
    public final int action;

    public ConductClickListener(InnerConductView conductView, int action) {
        this.conductView = conductView;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        InnerConductView conductView = this.conductView;
        switch (action) {
            case 0: {
                // The cast chain assumes u is a ConductHolder whose runnable targets a c_2. Any
                // other type throws ClassCastException.
                ConductHolder adapter = (ConductHolder) conductView.u;
                if (adapter != null) {
                    TaskRunnable runnable = (TaskRunnable) adapter.u;
                    InnerActivity activity = ((c_2) runnable.getTarget()).a;
                    int y0 = InnerActivity.y0;
                    // For a button tap the activity first gets b("button"). The activity is then
                    // read again from the runnable target before the report is sent with the same
                    // tag.
                    activity.b("button");
                    InnerActivity current = ((c_2) runnable.getTarget()).a;
                    current.w.sendUnClickable(current.u0, current.v0, current.k0, "button");
                }
                return;
            }
            // Covers every action other than 0, so the icon path sends only the report and skips
            // the preceding b call.
            default: {
                ConductHolder adapter = (ConductHolder) conductView.u;
                if (adapter != null) {
                    InnerActivity activity = ((c_2) ((TaskRunnable) adapter.u).getTarget()).a;
                    activity.w.sendUnClickable(activity.u0, activity.v0, activity.k0, "icon");
                }
                return;
            }
        }
    }
}
