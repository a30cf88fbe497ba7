package app.weather.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * End listener of the sunrise/sunset chart animator (LazyComponentFactory kind 11): kind 0 draws the
 * final frame once more when the run ends, so a dropped last frame does not leave the arc short.
 */
class RiseSetAnimatorListener(private val widget: RiseSetWidget, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) widget.setChartProgress((animation as ValueAnimator).animatedValue as Float)
    }
}
