/*
 * Single handler object whose type, fixed when it is built, selects one of four actions on the top
 * weather widget. It can stop speech, build and speak a spoken weather summary, open the
 * temperature unit menu, or pass a chosen unit to the widget's settings store. The argument is
 * untyped, and the type determines what it must be cast to.
 */
package app.weather.widget

import android.view.View
import app.units.TemperatureUnit
import app.util2.WeatherUtils
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.launch
import speech.tts.AlarmScheduler

class WidgetActionHandler(private val widget: WeatherTopWidget, private val type: Int) :
    Function1<Any?, Any> {
    override fun invoke(it: Any?): Any {
        // Types 0, 1 and the default case return Unit; type 2 returns whatever showTempUnitMenu
        // returns.
        return when (type) {
            0 -> {
                widget.alertSubscriber?.let {
                    AlarmScheduler.stop()
                }
                Unit
            }

            1 -> {
                widget.currentWeather?.let { response ->
                    val city = widget.city
                    val current = response.current
                    val tempText = current?.let { WeatherUtils.describeWeather(it) }
                    val currentTemp = current?.let {
                        WeatherUtils.formatTemperatureWithUnit(
                            it.temperature,
                            "--"
                        )
                    }
                    // When no current daily forecast is found, or it lacks a high or low value,
                    // the current temperature takes that place in the sentence.
                    val maxTemp = WeatherUtils.findCurrentDailyForecast(response)?.data?.high?.let {
                        WeatherUtils.formatTemperatureWithUnit(it, "--")
                    } ?: currentTemp
                    val minTemp = WeatherUtils.findCurrentDailyForecast(response)?.data?.low?.let {
                        WeatherUtils.formatTemperatureWithUnit(it, "--")
                    } ?: currentTemp
                    val precipitation = current?.let {
                        WeatherUtils.formatPrecipitation(it.windSpeed)
                    }
                    // Any missing piece becomes an empty string, so the format string always
                    // receives all of its arguments.
                    fun text(text: String?) = text ?: ""
                    App.appContext.getString(
                        R.string.wetter_home_tts_txt_new, city.name, text(tempText),
                        text(minTemp),
                        text(maxTemp),
                        text(precipitation),
                        text(currentTemp)
                    )
                }?.let {
                    // Speech starts only when currentWeather is present. It runs in the widget's
                    // lifecycle scope, so it is tied to that lifecycle.
                    widget.lifecycleScope.launch {
                        playAudio(widget, it)
                    }
                }
                Unit
            }

            2 -> {
                // The argument must be a View here, or the cast throws.
                showTempUnitMenu(widget, it as View)
            }

            else -> {
                (it as TemperatureUnit).let {
                    widget.settingsStore?.invoke(it)
                }
                Unit
            }
        }
    }
}
