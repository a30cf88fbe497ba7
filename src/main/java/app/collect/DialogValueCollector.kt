/*
 * Takes each city and forecast pair from a flow and writes it into the regular-time card views of
 * the dialog's binding. Nothing is kept between emissions, so each one rewrites every view of the
 * card.
 */
package app.collect

import app.city.City
import app.dialog.FullPermissionDialog
import app.mainmenu.temperature
import app.ui.isDaytime
import app.util2.Prefs
import app.util2.WeatherUtils
import app.weather.model2.ForecastData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Fills the sample weather card of a [FullPermissionDialog] (kind 5) with the current city and its
 * forecast each time one arrives.
 */
class DialogValueCollector(private val owner: FullPermissionDialog, private val kind: Int) :
    FlowCollector<Pair<City, ForecastData>> {
    override suspend fun emit(value: Pair<City, ForecastData>) {
        val (city, data) = value
        val details = data.details
        owner.binding.includeRegularTime.apply {
            cityText.text = city.name
            weatherIcon.setImageResource(WeatherUtils.getWeatherIconRes(details?.openCode, isDaytime(city)))
            tempDescText.text = WeatherUtils.describeWeather(details)
            tempText.text = WeatherUtils.formatTemperatureWithUnit(details?.temp, "--")
            // The unit label is cleared, so only tempText shows the temperature.
            tempUnitText.text = ""
            // With no daily entries the range shows "--". Otherwise the range comes from
            // findCurrentDailyForecast and not from the first entry, which is only checked for
            // presence.
            tempRangeText.text = data.daily.firstOrNull()?.let {
                WeatherUtils.formatTemperatureRange(WeatherUtils.findCurrentDailyForecast(data).temperature)
            } ?: "--"
            val (wind, windUnitText) = Prefs.formatWindDefault(details?.windSpeed?.value, details?.windSpeed?.unit)
            windValue.text = wind
            windUnit.text = windUnitText
            rainfallValue.text = details?.precipitation?.toString() ?: "--"
        }
    }
}
