/*
 * Plays a storm track along a list of points using a float progress. Its integer part indexes the
 * points and its fraction interpolates toward the next point. playAnimation runs a ValueAnimator
 * from the current progress to minProgress on a first play, or to maxProgress after that. Each
 * animated value goes through updateProgress, which moves the activity's current marker, resizes
 * the radius circle and sets the seek bar. PlayAnimatorListener clears isPlaying and rewinds when
 * a run ends. updateProgress does nothing while points are empty or binding's context is not a
 * HurricaneActivity.
 */
package app.hurricane.map

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.AudioPlayerBinding
import com.lorlerio.dailyalert.ui.hurricane.HurricaneTrackMarkerTag as HurricaneSummary
import com.lorlerio.dailyalert.App
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity
import app.flow2.DimensionConverter
import com.lorlerio.dailyalert.widgets.chart.applyDimension
import androidx.core.content.ContextCompat as ColorCompat

// ── 트랙 재생 컨트롤러 ────────────────────────────────────────────
class HurricaneTrackPlayer(
    private val onPointChanged: (HurricaneSummary) -> Unit
) : DefaultLifecycleObserver {
    val points      = ArrayList<HurricaneSummary>()
    var currentPoint: HurricaneSummary? = null
    var isPlaying   = false
    var progress    = 0f
    var binding: AudioPlayerBinding? = null
    var animator: ValueAnimator? = null

    // progress range
    var maxProgress = 1f
    var minProgress = 1f

    /** Progress of the last history point; a first play stops there. */
    var animateProgress: Float
        get() = minProgress
        set(value) { minProgress = value }

    fun play() = playAnimation()

    /** Pauses a running playback, otherwise plays on from the current progress. */
    fun togglePlayPause() {
        // Cancelling also ends through the listener's onAnimationEnd, which resets isPlaying and
        // the icon while progress keeps the paused position.
        if (isPlaying) animator?.cancel() else playAnimation()
    }

    fun updateProgress(p: Float) {
        if (points.isEmpty()) return
        // The played position, so the next play and the end-of-play reset start from it.
        progress = p
        val safePoints  = points

        // For p = 2.25, idx is 2 and fraction is 0.25, so the position lands a quarter of the way
        // from point 2 to point 3.
        val idx  = p.toInt()
        val fraction = p - idx

        // An index past the list ends the update without moving anything.
        val point = try { safePoints[idx] } catch (e: Exception) { return }
        val activity = binding?.root?.context as? HurricaneActivity ?: return
        // onPointChanged fires only when the integer index reaches a new point, not on every
        // frame.
        if (currentPoint != point) {
            onPointChanged(point)
            currentPoint = point
        }

        val safeProgress = p

        // 원 마커 위치 선형 보간
        val endPoint = if (safeProgress >= maxProgress) {
            point
        } else {
            safePoints[idx + 1]
        }

        val lat   = point.latitude  + (endPoint.latitude  - point.latitude)  * fraction
        val lng   = point.longitude + (endPoint.longitude - point.longitude) * fraction
        // The interpolated wind speed becomes the circle radius in metres.
        val speed = point.maxWindSpeed+ (endPoint.maxWindSpeed - point.maxWindSpeed) * fraction
        // The seek bar uses 100 steps per point, so 2.25 gives 225.
        binding?.seekBar?.progress = (safeProgress * 100).toInt()
        val latLng = LatLng(lat, lng)

        // 마커 위치 이동
        activity.currentMarker?.position = latLng

        // 반경 원 업데이트
        val map = activity.map
        val renderer = activity.markerRenderer
        // The circle is added once, on the first update that has a map, and afterwards only moved
        // and resized.
        if (map != null && renderer.radiusCircle == null) {
            renderer.radiusCircle = map.addCircle(
                CircleOptions()
                    .center(latLng)
                    .radius(speed)
                    .fillColor(
                        ColorCompat.getColor(App.appContext, R.color.hurricane_range_solid)
                    )
                .strokeColor(ColorCompat.getColor(App.appContext, R.color.hurricane_range_stroke))
                    .strokeWidth(DimensionConverter.applyDimension(1, 1f).toFloat())
            )
        } else renderer.radiusCircle?.apply {
            radius = speed
            center = latLng
        }
    }


    fun playAnimation() {
        // This guard keeps a second animator from stacking on a running one.
        if (isPlaying || points.isEmpty()) return
        isPlaying = true

        val realStart = progress

        // With minProgress 5 and maxProgress 8, a play from 0 runs to 5 and stops; the next play
        // goes from 5 to 8, and its end rewinds progress to 5.
        val curEndProgress = if (realStart < minProgress) minProgress else maxProgress

        animator = ValueAnimator.ofFloat(realStart, curEndProgress).apply {
            interpolator = LinearInterpolator()
            // Span is scaled with its fraction, e.g. 3.9 points gives 3.9 * 200 = 780 ms, and
            // 0.5 points gives 100 ms.
            duration     = ((curEndProgress - realStart) * 200L).toLong() // 관측 포지션 마다 0.2초 씩
            addUpdateListener { updateProgress(it.animatedValue as Float) }
            addListener(PlayAnimatorListener(this@HurricaneTrackPlayer, curEndProgress))
            start()
        }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        animator?.cancel()
    }
}
