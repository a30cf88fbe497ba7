package app.weather.widget

import android.view.ViewGroup
import app.airquality2.AirQualityForecast
import app.binding.AirBinding
import app.util2.WeatherUtils

/**
 * Posted once the air card is laid out: centres the level indicator on the [aqi]'s point of the
 * measured level bar (the merged DeferredAction's kind 0, which cannot be built as a whole).
 */
class AdManager(private val binding: AirBinding, private val forecast: AirQualityForecast, private val aqi: Int) : Runnable {
    override fun run() {
        val params = binding.indicator.layoutParams as ViewGroup.MarginLayoutParams
        val progress = binding.container.measuredWidth * WeatherUtils.getAqiProgress(aqi, forecast.source == "third")
        params.marginStart = progress.toInt() - params.width / 2
        binding.indicator.layoutParams = params
    }
}
