/*
 * Drives the radar map's playback controls in two roles, picked by constructor: a play/pause click
 * handler and a progress callback. A click creates a ProgressTimer over the seek bar's range, run
 * in the activity's lifecycleScope. The timer gets a progress-role listener and ActionRunner kind
 * 0 as its completion action. Play state lives on the activity in playing and playbackController,
 * which the click handler, pausing and the timer's completion all update.
 */
package app.radar

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.AudioPlayerBinding
import app.util2.ProgressTimer
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity
import kotlinx.coroutines.launch

class RadarPlaybackListener private constructor(
    private val kind: Int,
    private val activity: RadarMapActivity,
    private val binding: AudioPlayerBinding
) : Function1<Any?, Unit> {

    /** Click handler of the play/pause button. */
    constructor(activity: RadarMapActivity, binding: AudioPlayerBinding) : this(0, activity, binding)

    /** Progress callback of the playback timer. */
    constructor(binding: AudioPlayerBinding, activity: RadarMapActivity) : this(1, activity, binding)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as View
                val playing = activity.playing
                // Starts only when both fields say stopped and pauses only when both say playing.
                // Any other mix makes the click do nothing.
                if (!playing && activity.playbackController == null) {
                    activity.playing = true
                    binding.playButton.setImageResource(R.drawable.ic_pause)
                    // Rewinds a finished run: with max 100 and progress 100, playback restarts
                    // from 0.
                    if (binding.seekBar.progress == binding.seekBar.max) {
                        binding.seekBar.progress = 0
                    }
                    val scope = activity.lifecycleScope
                    val timer = ProgressTimer(
                        binding.seekBar.max,
                        binding.seekBar.progress,
                        scope,
                        RadarPlaybackListener(binding, activity),
                        ActionRunner(0, binding, activity)
                    )
                    activity.playbackController = timer
                    if (!timer.running) {
                        timer.running = true
                        timer.job = scope.launch { timer.play() }
                    }
                } else if (playing && activity.playbackController != null) {
                    activity.playing = false
                    binding.playButton.setImageResource(R.drawable.ic_play)
                    val timer = activity.playbackController
                    if (timer != null) {
                        // Cancelling the job stops progress at its current value, and the next
                        // play builds a timer that starts from there.
                        timer.job?.cancel()
                        timer.running = false
                    }
                    activity.playbackController = null
                }
            }
            else -> {
                val progress = p1 as Int
                binding.seekBar.progress = progress
                // trySend does not suspend and its result is not checked, so a value that is not
                // accepted at once is not retried.
                activity.events.trySend(progress)
            }
        }
    }
}
