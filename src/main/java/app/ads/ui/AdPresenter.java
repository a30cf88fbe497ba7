package app.ads.ui;

import android.view.View;

import com.tp.adx.open.TPInnerAdListener;

/**
 * Countdown state of a TP AdX full-screen ad (CountDownHolder / CountDownUpdateListener): the last
 * second told to the listener and the skip views shown while the ad may be skipped.
 */
public class AdPresenter {
    public int lastCountDown = -1;
    public TPInnerAdListener adListener;
    public boolean canSkip;
    public View skipView;
    public View skipButton;

    /** The countdown ended: the listener hears 0 once and the skip view is shown. */
    public void onCountDownFinished() {
        if (lastCountDown != 0) {
            lastCountDown = 0;
            if (adListener != null) {
                adListener.onCountDown(0);
            }
        }
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
        }
    }
}
