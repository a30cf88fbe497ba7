/*
 * Sends a notification when the hourly forecast shows rain starting, getting heavier or easing
 * off. doSend finds the hourly entry for the current time in the forecast's time zone and the
 * entry after it. It sorts the change in openCode between the two into one of four trends, builds
 * text from string resources and hands it to RainPushUpdater through AlertDispatcher. It returns
 * false whenever data is missing, forecast.code is 4 or no trend applies.
 */
package app.weather.alert

import android.content.Context
import app.alert.AlertDispatcher
import app.alert.AlertKind
import app.alert.AlertTaskBase
import app.city.City as ForecastSnapshot
import app.util2.WeatherUtils as StringUtils
import app.util2.DateUtils as TimeUtils
import app.weather.model2.ForecastData as ForecastReport
import com.weather.forecast.dailyalert.R
import kotlin.time.Duration.Companion.hours

class RainPushTask : AlertTaskBase() {
    override val pushType = AlertKind.RAINFALL
    override val delayMillis = 1.hours.inWholeMilliseconds
    override val score = 5.0F
    override val key: String = ""

    override suspend fun doSend(context: Context, city: ForecastSnapshot?, forecast: ForecastReport?, isBackground: Boolean): Boolean {
        if (city == null) return false
        if (forecast == null) return false
        if (forecast.code == 4) return false
        val hourCast = forecast.hourly
        if (hourCast.isEmpty()) return false
        val timezone = forecast.timeZone

        val currentTime = TimeUtils.currentTimeIn(timezone)
        // This is the last entry whose eventTime is not after now, or the first entry if now is
        // before every entry.
        val currentForecast = hourCast.lastOrNull {
            currentTime >= TimeUtils.parseInstantInZone(it.eventTime, timezone)
        } ?: hourCast.firstOrNull()

        val nextTime = TimeUtils.currentTimeIn(timezone)
        // indexOfLast gives -1 when now is before every entry, so index + 1 picks entry 0. When
        // every entry is already past, getOrNull returns null and the method exits below.
        val firstRainyForecast = hourCast.indexOfLast {
            nextTime >= TimeUtils.parseInstantInZone(it.eventTime, timezone)
        }.let { index ->
            hourCast.getOrNull(index + 1)
        }
        if (currentForecast == null
            || firstRainyForecast == null) return false

        val lightToHeavy = currentForecast.openCode == "rain_light" && (firstRainyForecast.openCode == "rain" || firstRainyForecast.openCode == "rain_heavy")
        val heavyToLight = (currentForecast.openCode == "rain" || currentForecast.openCode == "rain_heavy") && firstRainyForecast.openCode == "rain_light"
        // noneToHeavy and noneToRain can both be true. The when below checks noneToHeavy first, so
        // NONE_TO_HEAVY wins.
        val noneToHeavy = !StringUtils.isRainyWeather(currentForecast.openCode)
                && firstRainyForecast.openCode == "rain_heavy"
        // A null dewPoint counts as 0.0, so it fails the > 0.5 test.
        val noneToRain = !StringUtils.isRainyWeather(currentForecast.openCode)
                && StringUtils.isRainyWeather(firstRainyForecast.openCode)
                && (firstRainyForecast.dewPoint ?: 0.0) > 0.5

        // 10000 marks a duration that could not be determined
        val trend = when {
            lightToHeavy -> {
                if (hourCast.isNotEmpty()) {
                    val rainStartIdentify = hourCast.indexOf(currentForecast)

                    // This counts hours from the current entry to the first non-rainy entry. For
                    // example, current at index 2, rain at 3 and 4, and dry at 5 gives 5 - 2 = 3.
                    // If every later entry is rainy, the end falls back to the start. The duration
                    // is then 0, which becomes 10000.
                    val noneRainEndIdentify = (rainStartIdentify + 1 until hourCast.size)
                        .firstOrNull {
                            !StringUtils.isRainyWeather(hourCast[it].openCode)
                        } ?: rainStartIdentify

                    val duration = noneRainEndIdentify - rainStartIdentify
                    if (duration !in 1..24) {
                        10000
                    } else {
                        duration
                    }
                } else {
                    10000
                }
            }
            else -> 1
        }.let {
            // Only LIGHT_TO_HEAVY gets a computed hour count. Every other case gets 1, so only
            // LIGHT_TO_HEAVY can hit the 10000 branch.
            return@let when {
                it == 10000 -> null

                lightToHeavy -> Pair(TrendType.LIGHT_TO_HEAVY, it)
                heavyToLight -> Pair(TrendType.HEAVY_TO_LIGHT, it)
                noneToHeavy -> Pair(TrendType.NONE_TO_HEAVY, it)
                noneToRain -> Pair(TrendType.NONE_TO_RAIN, it)

                else -> null
            }
        }
        if (trend == null) return false
        val contentText = when (trend.first) {
            // Each message joins a plain string with a second string formatted with the hour
            // count.
            TrendType.LIGHT_TO_HEAVY -> context.getString(R.string.wetter_push_txt_heavy1) + context.getString(R.string.wetter_push_txt_heavy2, "${trend.second}")
            TrendType.HEAVY_TO_LIGHT -> context.getString(R.string.wetter_push_txt_lighter1) + context.getString(R.string.wetter_push_txt_lighter2, "${trend.second}")
            TrendType.NONE_TO_HEAVY -> context.getString(R.string.wetter_push_txt_stop1) + context.getString(R.string.wetter_push_txt_stop2, "${trend.second}")
            TrendType.NONE_TO_RAIN -> context.getString(R.string.wetter_push_txt_about1) + context.getString(R.string.wetter_push_txt_about2, "${trend.second}")
        }
        val builder = RainPushUpdater(contentText, context, this, isBackground, null)
        AlertDispatcher.showNotificationDefault(context, pushType, isBackground, builder)
        return true
    }
}
