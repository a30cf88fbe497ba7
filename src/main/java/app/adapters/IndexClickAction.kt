package app.adapters

/** What a tap on an index row runs, with the row's item. */
typealias IndexClickAction = (Any?) -> Any?

/** A day of the hourly screen under the names its row reads. */
internal val app.weather.ui.DayWeather.description: String get() = weatherDesc
internal val app.weather.ui.DayWeather.temperature: String get() = temp
/** The day's hours as the rows of its inner list: icon, time and temperature. */
internal val app.weather.ui.DayWeather.hours: List<app.weather.ui.HourlyDetailsData> get() = list.map { app.weather.ui.HourlyDetailsData(it.code, it.time, it.tempText) }
