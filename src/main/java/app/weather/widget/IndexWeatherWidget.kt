/*
 * Lists today's detail readings for a city (rain chance, humidity, UV with a coloured level,
 * visibility, dew point and pressure) in a RecyclerView with dividers. updateWeather caches the
 * forecast in currentWeather, and updateDetails rebuilds the whole list from that cache, but only
 * while uiShown is true. reset re-runs the build from the cache, so data that arrived while the
 * page was hidden appears once reset is called. Each group of rows is added only when its source
 * exists; with neither source present, the adapter receives an empty list.
 */
package app.weather.widget

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.IndexAdapter
import app.adapters.IndexItem
import app.radar.ActionRunner
import app.binding.ZoomControlBinding
import app.city.City
import app.tracking2.AppHelpers.logEvent
import app.home.HomeCityViewState
import ext.dp
import app.util2.WeatherUtils
import app.util2.formatPressure
import app.util2.formatVisibility
import app.weather.model2.ForecastData
import ext.divider
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R

@SuppressLint("ViewConstructor")
class IndexWeatherWidget(
    val city: City,
    context: FragmentActivity
) : BaseWidgetView(context, null), CityPageUiState {

    private val adapter by lazy {
        ActionRunner(6, context, this)() as IndexAdapter
    }

    /**
     * Kept so that reset can rebuild the rows without waiting for new data.
     */
    var currentWeather: ForecastData? = null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.widget_weather_index, this, false)
        addView(inflate)

        val rvIndex = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(inflate, R.id.rv_index) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.rv_index)
            )
        ZoomControlBinding(inflate as LinearLayout, rvIndex, 4)
        // Adds a 1dp divider in colour c3 between the index rows.
        rvIndex.addItemDecoration(
            context.divider(
                R.color.c3,
                1.dp
            )
        )
        rvIndex.adapter = adapter
        logEvent("dw_city_weatherdetail_show", null)
    }

    override suspend fun updateWeather(data: HomeCityViewState) {
        currentWeather = data.weather
        updateDetails()
    }

    override fun reset() {
        updateDetails()
    }

    /**
     * Rows come in a fixed order: rain chance, humidity and UV, which need today's forecast, then
     * visibility, dew point and pressure, which need current conditions.
     */
    fun updateDetails() {
        if (!uiShown) return

        val list = mutableListOf<IndexItem>()

        val weather = currentWeather?.let { WeatherUtils.todayForecast(it) }
        weather?.let {
            list += IndexItem(
                R.drawable.ic_rainfall,
                context.getString(R.string.wetter_home_txt_prediction),
                WeatherUtils.formatValue(2, it.precipitationProbability),
                "%",
                null
            )
            list += IndexItem(
                R.drawable.ic_raindrop,
                context.getString(R.string.wetter_home_txt_humidity),
                WeatherUtils.formatValue(2, it.detail.humidity),
                "%",
                null
            )

            // The thresholds are inclusive upper bounds, checked in order; for example, uvIndex 6
            // fails <= 5 and passes <= 7, giving the high label, while 11 falls through to heavy.
            val level = when {
                it.uvIndex <= 2 -> context.getString(R.string.wetter_index_txt_low)
                it.uvIndex <= 5 -> context.getString(R.string.wetter_index_txt_middle)
                it.uvIndex <= 7 -> context.getString(R.string.wetter_index_txt_high)
                it.uvIndex <= 10 -> context.getString(R.string.wetter_index_txt_high1)
                else -> context.getString(R.string.wetter_index_txt_heavy)
            }

            // Uses the same bands as the label, pairing adjacent air_level colours; for example,
            // uvIndex 6 gets air_level_2 to air_level_3.
            val colors = when {
                it.uvIndex <= 2 -> arrayOf(
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_0),
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_1)
                )
                it.uvIndex <= 5 -> arrayOf(
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_1),
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_2)
                )
                it.uvIndex <= 7 -> arrayOf(
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_2),
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_3)
                )
                it.uvIndex <= 10 -> arrayOf(
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_3),
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_4)
                )
                else -> arrayOf(
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_4),
                    androidx.core.content.ContextCompat.getColor(App.appContext, R.color.air_level_5)
                )
            }
            // Builds the UV badge background as a left-to-right linear gradient between the band's
            // two colours, with 20dp rounded corners.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                colors.toIntArray(),
            ).apply {
                cornerRadius = 20f.dp
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            list += IndexItem(
                R.drawable.ic_uv,
                context.getString(R.string.wetter_home_txt_uv),
                it.uvIndex.toString(),
                level,
                gradientDrawable
            )
        }

        currentWeather?.current?.let {
            with(it.visibility) {
                // formatVisibility receives both unit values plus "--" as a fallback, and returns
                // the display value and unit as a pair.
                val (v, vUnit) = formatVisibility(imperial, metric, "--")
                list += IndexItem(
                    R.drawable.ic_visibility,
                    context.getString(R.string.wetter_home_txt_visibility),
                    v,
                    vUnit,
                    null
                )
            }

            list += IndexItem(
                R.drawable.ic_dew_point,
                context.getString(R.string.wetter_home_txt_dew),
                WeatherUtils.formatTemperature(it.dewPoint, "--"),
                WeatherUtils.temperatureUnit(),
                null
            )

            // Whichever unit is missing is derived from the other: 1013 hPa gives about 29.91
            // inHg, and 29.92 inHg gives about 1013.2 hPa. When both are present they are kept as
            // is, and when neither is, the row shows "--" with an empty unit.
            with(it.pressure) {
                // Fills in the missing unit from the one that is known
                val result = when {
                    hPa != null && inHg == null -> {
                        (hPa * 0.02953007) to hPa
                    }
                    inHg != null && hPa == null -> {
                        inHg to (inHg * 33.863786981)
                    }
                    inHg != null && hPa != null -> {
                        inHg to hPa
                    }
                    else -> null
                }

                val (v, vUnit) = if (result == null) {
                    "--" to ""
                } else {
                    // Only the inHg value is formatted, labelled with the "inHg" unit.
                    formatPressure(result.first, "inHg", "--")
                }

                list += IndexItem(
                    R.drawable.ic_pressure,
                    context.getString(R.string.wetter_home_txt_air),
                    v,
                    vUnit,
                    null
                )
            }
        }

        // Replaces the adapter's entire list on each call rather than updating single rows.
        adapter.setItems(list)
    }
}
