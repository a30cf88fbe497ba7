package app.adapters

/** What a tap on an index row runs, with the row's item. */
typealias IndexClickAction = (Any?) -> Any?

/** A day of the hourly screen under the names its row reads. */
internal val app.weather.ui.DayWeather.description: String get() = weatherDesc
internal val app.weather.ui.DayWeather.temperature: String get() = temp
internal val app.weather.ui.DayWeather.hours: List<app.weather.ui.HourlyEntry> get() = list
