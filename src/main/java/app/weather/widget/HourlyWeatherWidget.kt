/*
 * Renders a city's hourly forecast as a horizontal chart that ends in a "more" footer, under a
 * titled header whose more link uses the same click target as the footer. init inflates and binds
 * the header and chart views, then logs a show event once per widget instance. updateWeather
 * converts each hourly point into a ChartPointItem on the IO dispatcher, adding the temperature
 * label in the user's unit, the clock pattern and any same-day alert. It then hands the list,
 * passed through withChartRange, to the chart adapter.
 */
package app.weather.widget

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HourlyChartAdapter
import app.adapters.MoreFooterAdapter
import app.binding.SectionHeaderBinding
import app.binding.ZoomControlBinding
import app.city.City
import app.tracking2.AppHelpers.logEvent
import app.home.HomeCityViewState
import app.listeners.WidgetClickListener
import app.util2.WeatherUtils
import app.units.TemperatureUnit
import app.util2.DateUtils
import app.flow2.setDebouncedClickListener
import com.weather.forecast.dailyalert.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class HourlyWeatherWidget(
    val city: City,
    context: FragmentActivity
) : BaseWidgetView(context, null) {

    private val chartAdapter by lazy { HourlyChartAdapter() }
    /**
     * The footer callback builds a WidgetClickListener with the same arguments as the header's
     * more link and invokes it with this widget, so both entry points act alike.
     */
    private val footerAdapter by lazy { MoreFooterAdapter { WidgetClickListener(7, context as FragmentActivity, this)(this) } }

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_weather_hourly, this, false)
        addView(inflate)

        val cardTop = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.layout_card_top)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.layout_card_top)
            )
        val header = SectionHeaderBinding.bind(cardTop)
        val rvChart = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.rv_chart) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.rv_chart)
            )
        // The cast requires the layout root to be a LinearLayout; the binding object itself is not
        // kept.
        ZoomControlBinding(inflate as LinearLayout, header, rvChart)

        header.tvTitle.setText(R.string.wetter_home_txt_hours)

        header.tvMore.setDebouncedClickListener(WidgetClickListener(7, context, this))

        rvChart.adapter = ConcatAdapter(chartAdapter, footerAdapter)
        // With no item animator, each setItems call redraws the chart without change animations.
        rvChart.itemAnimator = null
        rvChart.claimHorizontalScroll()
        logEvent("dw_city_hourly_show", null)
    }

    override suspend fun updateWeather(data: HomeCityViewState) {
        // An empty hourly list leaves the chart showing whatever items it already had.
        if (data.hourly.isEmpty()) return

        // The mapping runs on the IO dispatcher, and withContext resumes on the caller's
        // dispatcher before setItems touches the adapter.
        val list = withContext(Dispatchers.IO) {
            data.hourlyPoints.map { h ->
                val tmp = WeatherUtils.convertTemperature(data.isMetric, 1, h.temperature)
                // This unit choice follows isMetric, the same flag passed to convertTemperature,
                // so the label and the chart unit always agree.
                val chartUnit = if (data.isMetric) {
                    TemperatureUnit.Celsius
                } else {
                    TemperatureUnit.Fahrenheit
                }
                // Takes the first hour alert whose start time DateUtils.isSameDayOfMillennium
                // matches with this point's time; alertType falls back to -1 when no alert
                // matches.
                val hourlyAlert = data.alertRange.hourAlerts.firstOrNull {
                    DateUtils.isSameDayOfMillennium(
                        it.wel.startTime, h.time
                    )
                }

                // temperature keeps the raw value, while pointLabel shows the converted one; for
                // example, a converted 21 is labelled "21°". The time pattern renders 15:00 as "3
                // PM" in 12-hour mode and as "15:00" otherwise.
                ChartPointItem(
                    temperature = h.temperature,
                    precipitation = h.precipitation,
                    chartUnit = chartUnit,
                    isCurrent = h.precipitation,
                    pointLabel = "$tmp°",
                    timeFormat = if (data.isTwelveHour) {
                        "h a"
                    } else {
                        "HH:mm"
                    },
                    date = Date(h.time),
                    alertType = hourlyAlert?.type ?: -1,
                )
            }
        }

        chartAdapter.setItems(list.withChartRange())
    }
}
