package app.weather.model

import app.weather.model2.TempRange

/** The low and high temperature of one day. */
typealias DailyTempRange = TempRange
