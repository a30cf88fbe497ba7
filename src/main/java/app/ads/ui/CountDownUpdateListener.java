/*
 * Drives a countdown ring on each animator frame. It turns progress from 0 to 100 into a sweep
 * angle stored on the view, derives the remaining time from that angle, and tells the presenter's
 * ad listener only when the time changes. Once skipping is allowed, each frame also shows the skip
 * control. The view is redrawn on every frame, even without a listener.
 */
package app.ads.ui;

import android.animation.ValueAnimator;
import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.ui.views.CountDownAnimiView;
import com.tp.adx.sdk.ui.views.CountDownAnimiView.CountDownListener;

/**
 * 倒计时动画更新监听器
 */
public final class CountDownUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CountDownAnimiView countDownView;

    public CountDownUpdateListener(CountDownAnimiView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator ac) {
        // The animated value is a percentage parsed from its string form. For example, 25 gives
        // 360 × 0.25 = 90 degrees, truncated to int.
        int sweepAngle = (int) (360.0f * (Float.valueOf(String.valueOf(ac.getAnimatedValue())).floatValue() / 100.0f));
        CountDownAnimiView view = countDownView;
        view.A = sweepAngle;
        CountDownListener countDownListener = view.B;
        if (countDownListener != null) {
            // Subtracts the elapsed share of view.z from view.z. For example, with z = 5 and angle
            // 90: 5 - (int)(0.25 × 5) = 5 - 1 = 4.
            int time = view.z - ((int) (((sweepAngle * 1.0f) / 360.0f) * view.z));
            // Assumes the listener is a CountDownHolder. Any other implementation throws
            // ClassCastException.
            CountDownHolder holder = (CountDownHolder) countDownListener;
            AdPresenter presenter = holder.presenter;
            // 剩余秒数变化时才通知
            if (time != presenter.lastCountDown) {
                presenter.lastCountDown = time;
                TPInnerAdListener listener = presenter.adListener;
                if (listener != null) {
                    listener.onCountDown(time);
                }
            }
            // While canSkip holds, every frame makes the skip view visible again and installs a
            // new click listener on the skip button.
            if (presenter.canSkip) {
                presenter.skipView.setVisibility(View.VISIBLE);
                presenter.skipButton.setOnClickListener(new com.tradplus.crosspro.network.banner.g_2(holder, 3));
            }
        }
        countDownView.invalidate();
    }
}
