/*
 * Card that shows sunrise, sunset and next sunrise times and places the sun on an arc chart
 * running from 0 to 200. update() stores the latest SunriseSunset, and updateViews() formats the
 * times in the city's timezone and works out how far along the day and the night the current time
 * is. The first update with data starts a two-second eased animation to that point. Later updates
 * set the chart directly, but only once that animation has ended. Detaching from the window
 * cancels the animation.
 */
package app.weather.widget

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.binding.RainChartBinding
import app.city.City
import app.home.HomeCityViewState
import app.indexing.AppHelpers as AppPrefs
import app.units.AppConstants
import app.util2.DateUtils
import forecast.SunriseSunset
import com.weather.forecast.dailyalert.R

class RiseSetWidget(
    private val city: City,
    context: FragmentActivity
) : BaseWidgetView(context, null) {

    private val binding: RainChartBinding
    private var progress = 0F
    /**
     * Each frame scales the latest progress by the animated fraction, so a progress change made
     * during the run is picked up on the next frame.
     */
    private val animator by lazy { ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            val fraction = it.animatedValue as Float
            binding.chart.progress = fraction * progress * 200f
        }
    } }
    private var animating = false
    private var sunData: SunriseSunset? = null



    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_weather_rise_set, this, false)
        addView(view)
        binding = RainChartBinding.bindRiseSet(view).apply {
            progress = 1F
            layoutCardTop.titleText.text = context.getString(R.string.wetter_home_txt_sunrise)
            layoutCardTop.moreText.isVisible = false
        }
    }

    override fun isForecastCard(): Boolean = true

    override suspend fun update(state: HomeCityViewState) {
        state.sunriseSunset?.let {
            sunData = it
            updateViews()
        }
    }

    override fun reset() {
        updateViews()
    }

    private fun updateViews() {
        // Data that arrives while the UI is hidden is kept in sunData and drawn on a later reset()
        // or update().
        if (!uiShown) return
        sunData?.let {
            val now = System.currentTimeMillis()
            val hourFormat = AppPrefs.getTimeFormat() == AppConstants.H_24
            binding.tempMinData.text = DateUtils.formatTime(it.sunrise, city.timezone, hourFormat)
            binding.temp.text = DateUtils.formatTime(it.sunset, city.timezone, hourFormat)
            binding.rainForecast.text = DateUtils.formatTime(it.nextSunrise, city.timezone, hourFormat)
            // Daytime fills 0..0.5 and night fills 0.5..1. For example, with sunrise 06:00, sunset
            // 18:00 and now 12:00, the sum is 0.25 + 0 = 0.25, or 50 on the chart. At 21:00 with
            // next sunrise 06:00, it is 0.5 + 3/12/2 = 0.625. Before sunrise the sum is 0, which
            // the coerce raises to 0.1.
            progress = (elapsedFraction(now, it.sunrise, it.sunset) +
                    elapsedFraction(now, it.sunset, it.nextSunrise))
                .coerceIn(0.1F, 1F)
            // Starts the animation only once; later updates reach the chart directly once it has
            // stopped, since a running animation reads progress on every frame.
            if (animating) {
                if (!animator.isRunning) {
                    binding.chart.progress = progress * 200f
                }
            } else {
                // Here the value 1 is not written to the chart directly; it is reached through the
                // animator's last frame.
                animator.start()
                animating = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reading the lazy animator here creates it if it was never started.
        animator.cancel()
    }

    /** Puts the sun at [value] (0..200) on the chart; the animators LazyComponentFactory builds drive it. */
    fun setChartProgress(value: Float) {
        binding.chart.progress = value
    }

    companion object {
        /**
         * Gives half the elapsed share of [start, end], so results stay in 0..0.5. It returns 0
         * before start and 0.5 once end has passed.
         */
        private fun elapsedFraction(now: Long, start: Long, end: Long): Float {
            val totalTime = end - start
            val elapsedTime = now - start
            return when {
                elapsedTime < 0 -> 0F
                elapsedTime > totalTime -> {
                    0.5F
                }

                else -> elapsedTime.toFloat() / totalTime / 2
            }
        }
    }
}
