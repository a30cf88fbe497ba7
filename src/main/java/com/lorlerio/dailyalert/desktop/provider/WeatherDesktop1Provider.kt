/*
 * Passes layout_desktop_widget1 to BaseWidgetProvider and adds no behaviour of its own.
 */
package com.lorlerio.dailyalert.desktop.provider

import com.weather.forecast.dailyalert.R
import app.widget2.BaseWidgetProvider

class WeatherDesktop1Provider() :
    BaseWidgetProvider(R.layout.layout_desktop_widget1)
