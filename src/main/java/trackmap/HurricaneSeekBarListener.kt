package trackmap

import android.widget.SeekBar
import app.hurricane.map.HurricaneTrackPlayer

/**
 * Dragging the track seek bar (100 steps per point) stops playback and moves the marker to the
 * dragged point.
 */
class HurricaneSeekBarListener(private val player: HurricaneTrackPlayer) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        player.progress = progress / 100f
        player.updateProgress(player.progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (player.isPlaying) player.animator?.cancel()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
