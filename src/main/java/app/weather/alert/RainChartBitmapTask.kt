/*
 * Builds a rain notification whose image is a drawn chart of the forecast summary's rainfall
 * series. doSend returns false, sending nothing, unless city and forecast are present,
 * forecast.code is 4, and the summary has a non-empty rainfall list and a rain description. It
 * then inflates the chart layout outside any window, sizes it, draws it to a bitmap and passes the
 * text, city and bitmap to RainfallNotificationBuilder for AlertDispatcher.
 */
package app.weather.alert

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.drawToBitmap
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City as ForecastSnapshot
import app.weather.model2.ForecastData as ForecastReport
import com.weather.forecast.dailyalert.databinding.ViewRainfallChartBinding
import kotlin.time.Duration.Companion.hours

class RainChartBitmapTask : AlertTaskBase() {
    override val pushType = AlertKind.MINUTE_RAINING
    /**
     * This getter reads pushType on every call, so kind always returns the overriding value.
     */
    val kind get() = pushType
    override val delayMillis = 2.hours.inWholeMilliseconds
    override val limit = 2
    override val maxCount = 2
    override val score = 5.0F
    override val key: String = ""

    override suspend fun doSend(context: Context, city: ForecastSnapshot?, forecast: ForecastReport?, isBackground: Boolean): Boolean {
        if (city == null) return false
        if (forecast == null) return false
        if (forecast.code != 4) return false
        val summary = forecast.summary ?: return false
        val rainfall = summary.rainfall
        if (rainfall.isNullOrEmpty()) return false
        val rainText = summary.describeRain() ?: return false
        val view = ViewRainfallChartBinding.inflate(LayoutInflater.from(context))
        // The chart gets one Float per rainfall entry, in the same order.
        val values = rainfall.map { it.toDouble().toFloat() }
        view.chartView.setData(values)
        // The root is detached, so it is sized by hand before drawing
        view.root.measure(0, 0)
        // measure(0, 0) uses UNSPECIFIED specs, so the root takes its content size, and layout
        // fixes bounds so drawToBitmap has a non-zero size.
        view.root.layout(0, 0, view.root.measuredWidth, view.root.measuredHeight)
        view.root.measure(0, 0)
        view.root.layout(0, 0, view.root.measuredWidth, view.root.measuredHeight)
        view.root.drawToBitmap().let {
            val builder = RainfallNotificationBuilder(rainText, context, this, isBackground, city, it)
            AlertDispatcher.showNotificationDefault(context, pushType, isBackground, builder)
        }
        // True tells the caller a notification was handed to the dispatcher.
        return true
    }
}
