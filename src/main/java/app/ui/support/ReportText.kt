package app.ui.support

import weather.model2.WeatherReport

/** The report's weather wording (FixedTimeTrigger stores it as weatherDesc). */
internal val WeatherReport.description: String get() = weatherDesc
