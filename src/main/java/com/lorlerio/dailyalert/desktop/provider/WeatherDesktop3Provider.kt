/*
 * A speech-enabled widget provider that, after the base binding, shows today's temperature and a
 * label made of the unit symbol and the weather description.
 */
package com.lorlerio.dailyalert.desktop.provider

import android.content.Context
import android.widget.RemoteViews
import com.weather.forecast.dailyalert.R
import app.weather.model.WeatherReport
import speech.tts.AlarmScheduler
import app.util2.WeatherUtils.formatTemperature
import app.util2.WeatherUtils.getTemperatureUnitSymbol
import widget.BucketAggregator
import app.widget2.SpeechWidgetProvider

class WeatherDesktop3Provider : SpeechWidgetProvider(R.layout.layout_desktop_widget3) {
    /**
     * Runs on each construction, so scheduling happens before any binding.
     */
    init {
        AlarmScheduler.schedule(0L, BucketAggregator())
    }

    override suspend fun bindViews(
        context: Context,
        views: RemoteViews,
        appWidgetId: Int,
        weather: WeatherReport
    ) {
        super<SpeechWidgetProvider>.bindViews(context, views, appWidgetId, weather)
        // tv_temp_desc gets two lines: the unit symbol, a newline, then weather.weatherDesc.
        val tempLabel = StringBuilder()
        tempLabel.append(getTemperatureUnitSymbol()).append("\n")
        tempLabel.append(weather.weatherDesc)
        views.setTextViewText(R.id.tv_temp, formatTemperature(weather.today, "--"))
        views.setTextViewText(R.id.tv_temp_desc, tempLabel)
    }
}
