/*
 * Adapts Animator events to one behaviour picked by matchIndex, reading payload as the type that
 * behaviour needs while _instance is the View acted on. The secondary constructor fixes index 0
 * with an optional callback. For index 1, payload must be a non-null ViewPropertyAnimatorListener,
 * and for other indices a z0_2, or the cast fails when the event fires.
 */
package app.flow2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.core.view.v0_2
import androidx.core.view.z0_2
import kotlin.jvm.functions.Function0

/**
 * 0: hides the view and runs the callback at the end, 1: forwards the events to a ViewPropertyAnimatorListener,
 * anything else: completes a z0_2 on the view at the end.
 */
class ViewAnimatorListener(
    private val _instance: View,
    private val matchIndex: Int,
    private val payload: Any?,
) : AnimatorListenerAdapter() {

    constructor(view: View, function: Function0<*>?) : this(view, 0, function)

    override fun onAnimationEnd(animation: Animator) {
        when (matchIndex) {
            1 -> {
                val listener = payload as ViewPropertyAnimatorListener
                listener.onAnimationEnd()
            }

            0 -> {
                // The view is hidden before the callback runs, so the callback already sees it
                // GONE; a null callback is skipped.
                _instance.visibility = View.GONE
                val lambda = payload as Function0<*>?
                lambda?.invoke()
            }

            else -> {
                val container = payload as z0_2
                container.a.d(1f)
                v0_2.e(_instance, container)
            }
        }
    }

    /**
     * Only index 1 reacts to cancel and start; every other index relies on the adapter's empty
     * methods.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (matchIndex) {
            1 -> {
                val listener = payload as ViewPropertyAnimatorListener
                listener.onAnimationCancel()
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (matchIndex) {
            1 -> {
                val listener = payload as ViewPropertyAnimatorListener
                listener.z()
            }

            else -> super.onAnimationStart(animation)
        }
    }
}
