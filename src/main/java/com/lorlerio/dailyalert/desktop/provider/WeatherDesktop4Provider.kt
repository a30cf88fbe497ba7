/*
 * Passes layout_desktop_widget4 to SpeechWidgetProvider and adds nothing else.
 */
package com.lorlerio.dailyalert.desktop.provider

import com.weather.forecast.dailyalert.R
import app.widget2.SpeechWidgetProvider

class WeatherDesktop4Provider :
    SpeechWidgetProvider(R.layout.layout_desktop_widget4)
