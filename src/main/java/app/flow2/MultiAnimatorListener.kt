/*
 * One Animator listener whose behaviour is chosen by matchIndex, with _instance cast to the type
 * that case needs; a mismatched instance fails with ClassCastException when the event arrives.
 * Index 0 runs an optional callback at the end, 1 resets fields of an ActionBarOverlayLayout on
 * cancel or end, 2 calls end() on a z_2 and detaches, 3 relays start and end to the callbacks of
 * an f_2, and any other index finishes a CountDownAnimiView. Unhandled events fall to the empty
 * AnimatorListenerAdapter methods.
 */
package app.flow2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.transition.z_2
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.f_2
import app.ads.ui.CountDownHolder
import com.tp.adx.sdk.ui.views.CountDownAnimiView
import java.util.ArrayList
import kotlin.jvm.functions.Function0

class MultiAnimatorListener(
    private val _instance: Any,
    private val matchIndex: Int
) : AnimatorListenerAdapter() {
    /**
     * Cancel is followed by onAnimationEnd, so index 1 writes the same values twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (matchIndex) {
            1 -> {
                val view = _instance as ActionBarOverlayLayout
                view.P = null
                view.C = false
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (matchIndex) {
            0 -> {
                (_instance as Function0<*>?)?.invoke()
            }

            1 -> {
                val view = _instance as ActionBarOverlayLayout
                view.P = null
                view.C = false
            }

            2 -> {
                val drawable = _instance as z_2
                drawable.end()
                // Removing itself means a restart of the same animator no longer reaches this
                // case.
                animation.removeListener(this)
            }

            3 -> {
                val drawable = _instance as f_2
                // Iterating a copy lets a callback add or remove callbacks during dispatch without
                // a ConcurrentModificationException.
                val callbacks = ArrayList<Animatable2Compat.AnimationCallback>(drawable.y_3)
                @Suppress("UNCHECKED_CAST")
                for (callback in callbacks as List<Animatable2Compat.AnimationCallback>) {
                    callback.onAnimationEnd(drawable)
                }
            }

            else -> {
                val view = _instance as CountDownAnimiView
                super.onAnimationEnd(animation)
                // When B is null the presenter is skipped, but the view is made clickable in both
                // cases.
                val listener = view.B
                if (listener != null) {
                    (listener as CountDownHolder).presenter.onCountDownFinished()
                }
                view.isClickable = true
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (matchIndex) {
            3 -> {
                val drawable = _instance as f_2
                val callbacks = ArrayList<Animatable2Compat.AnimationCallback>(drawable.y_3)
                @Suppress("UNCHECKED_CAST")
                for (callback in callbacks as List<Animatable2Compat.AnimationCallback>) {
                    callback.onAnimationStart(drawable)
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
