/*
 * Click listener that forwards a tap to an InnerNativeMgr, with mode choosing the route.
 */
package app.tasks2;

import android.view.View;

import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.util.JumpUtils;

public final class NativeClickListener implements View.OnClickListener {
    public final InnerNativeMgr manager;
    public final int mode;

    public NativeClickListener(InnerNativeMgr mgr, int mode) {
        this.mode = mode;
        this.manager = mgr;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Mode 0 passes the clicked view to the manager's b method.
                manager.b(v);
                return;
            default:
                InnerNativeMgr mgr;
                mgr = this.manager;
                // Other modes call a with the view's context, the URL from
                // JumpUtils.getJumpPrivacyUrl, an empty string and the manager's b field.
                mgr.a(v.getContext(), JumpUtils.getJumpPrivacyUrl(v.getContext()), "", mgr.b);
        }
    }
}
