/*
 * Adds a three-day strip to the base widget binding. For each of the first three daily forecasts
 * it sets a weather icon and a two-line text of weekday and temperature range into fixed view
 * slots.
 */
package com.lorlerio.dailyalert.desktop.provider

import android.content.Context
import android.widget.RemoteViews
import com.weather.forecast.dailyalert.R
import app.weather.model.WeatherReport
import app.util2.DateUtils
import app.util2.WeatherUtils.formatTemperatureRange
import app.widget2.BaseWidgetProvider

class WeatherDesktop2Provider : BaseWidgetProvider(R.layout.layout_desktop_widget2) {
    private val dayWeatherIconIds =
        arrayOf(R.id.iv_day_weather1, R.id.iv_day_weather2, R.id.iv_day_weather3)

    private val dayTempViewIds =
        arrayOf(R.id.tv_day_temp1, R.id.tv_day_temp2, R.id.tv_day_temp3)

    override suspend fun bindViews(
        context: Context,
        views: RemoteViews,
        appWidgetId: Int,
        weather: WeatherReport
    ) {
        super.bindViews(context, views, appWidgetId, weather)

        // 绑定最近三天天气
        weather.dailyForecast.take(3).forEachIndexed { index, it ->
            val rangeString = StringBuilder()
            rangeString.append(DateUtils.getWeekdayName(it.dateString, context)).append("\n")
            rangeString.append(formatTemperatureRange(it.tempRange, "-"))
            views.setImageViewResource(dayWeatherIconIds[index], it.weatherIcon)
            views.setTextViewText(dayTempViewIds[index], rangeString)
        }
    }
}
