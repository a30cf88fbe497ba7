/*
 * Pairs a menu action used as a style with a weather report.
 */
package app.widgets

import app.weather.model.WeatherReport
import app.widget.MenuAction

class StyleInfoPair(
    val style : MenuAction,
    val info : WeatherReport
)
