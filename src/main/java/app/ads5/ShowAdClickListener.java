/*
 * On click, sets FullscreenCloser.forceClose before calling dismiss with 4.
 */
package app.ads5;

import android.view.View;

public final class ShowAdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        FullscreenCloser.forceClose = true;
        FullscreenCloser.dismiss(4);
    }
}
