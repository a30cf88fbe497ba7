package app.home

import app.weather.model2.WeatherDetails
/* Members the home pages read under names their data classes do not carry. */

/** A report's wind speed with the unit it was reported in (the effect picker converts it to m/s). */
internal class ReportWind(val speed: Double?, val unit: String)

internal val WeatherDetails.wind: ReportWind get() = ReportWind(windSpeed?.value, windSpeed?.unit.orEmpty())

/** The forecast a page state shows. */
internal val HomeCityViewState.forecast get() = weather

/** The city a forecast belongs to, as its warnings name it. */
internal val app.weather.model2.ForecastData.cityCode: String? get() = cityUpdate?.cityName ?: alerts?.cityName

/** A city's key in the speech subscribers (AlarmScheduler.observe registers by geonameId). */
internal val app.city.City.id: Long get() = geonameId

/** The stored value of a unit (what AppSettings keeps). */
internal val app.units.MeasureUnit.code: String get() = key()
