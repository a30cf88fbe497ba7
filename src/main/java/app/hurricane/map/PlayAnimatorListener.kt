/*
 * Keeps the play button icon and the player's isPlaying flag in step with the animator. A cancel
 * also reaches onAnimationEnd, so pauses are covered too.
 */
package app.hurricane.map

import android.animation.Animator
import com.weather.forecast.dailyalert.R

// ── ValueAnimator 리스너 ──────────────────────────────────────────
class PlayAnimatorListener(
    private val player: HurricaneTrackPlayer,
    private val endProgress: Float
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        player.binding?.playButton?.setImageResource(R.drawable.ic_pause)
    }
    override fun onAnimationEnd(animation: Animator) {
        player.isPlaying = false
        player.binding?.playButton?.setImageResource(R.drawable.ic_play)
        // min progress
        if (player.progress == endProgress)
            player.progress = player.minProgress
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
