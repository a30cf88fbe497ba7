/*
 * Turns a city-list result and the primary city into display rows, then writes them into the
 * manager's view state. For each city it loads current weather and daily forecasts from the
 * weather repository, then builds temperature, description, icon and high/low text. It also flags
 * whether the row is the primary city. The state is updated once, only after every city has been
 * processed, so observers never see a partial list.
 */
package app.city.ui

import app.city.City
import app.marker.TripleCallback
import app.util.either.Result
import app.util2.WeatherUtils
import app.weather.model2.DailyForecast
import app.weather.model2.WeatherDetails

class CityItemsBuilder(
    private val viewModel: CityManagerViewModel
) {

    suspend fun combine(
        first: Any?,
        second: Any?
    ) {

        // Both casts are unchecked, so a wrongly typed argument fails here before any weather is
        // loaded.
        val result = first as Result<*, List<City>>
        val primary = second as City?

        val cityItems = ArrayList<CityItem>()

        // A result with no value skips the loop, so the state still gets updated with an empty
        // list.
        result.getValue()?.forEach { city ->

            val currentWeather =
                viewModel
                    .weatherRepo
                    .loadCurrentWeather(city)
                    .getValue() as WeatherDetails?

            val dailyForecasts =
                viewModel
                    .weatherRepo
                    .loadWeatherList(city)
                    .getValue() as List<DailyForecast>?

            val temperature =
                WeatherUtils.formatTemperatureText(
                    currentWeather?.temperature,
                    "--"
                )

            val weatherDescription =
                WeatherUtils.buildDescriptionData(
                    currentWeather
                )

            val isDay =
                app.ui.isDaytime(city)

            val weatherIcon =
                WeatherUtils.resolveWeatherIcon(
                    currentWeather?.openCode,
                    isDay
                )

            // Only the first daily forecast gives the high/low text; a missing or empty list falls
            // back to "--/--".
            val highLow =
                dailyForecasts
                    ?.firstOrNull()
                    ?.let {
                        WeatherUtils.formatTemperatureRangeText(it.temperatureRange)
                    } ?: "--/--"

            // The row counts as primary when its population equals the primary city's population;
            // a null primary marks no row.
            val isPrimary =
                primary != null &&
                        city.population == primary.population

            val item = CityItem(
                city = city,
                currentTemperature = temperature,
                currentWeather = weatherDescription,
                weatherIcon = weatherIcon,
                weatherHighLow = highLow,
                isCurrentCity = isPrimary
            )

            cityItems += item
        }

        // This runs after all weather loads have finished, since each load is awaited inside the
        // loop.
        viewModel.updateState { it: CityManagerViewState ->
            app.citysearch.StateMapper(cityItems, 3)(it) // a fresh state: loading ends, hasLocationCity from the cities
        }
    }
}
