package app.ui.activity

import android.animation.ValueAnimator
import app.weather.widget.RiseSetWidget

/**
 * Frame listener of the animators LazyComponentFactory builds; kind 1 drives the sunrise/sunset
 * chart of a RiseSetWidget with the animator's value (0 to 200).
 */
class AnimatorUpdateHandler(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> (target as RiseSetWidget).setChartProgress(animation.animatedValue as Float)
            else -> throw IllegalArgumentException("unknown animator kind $kind")
        }
    }
}
