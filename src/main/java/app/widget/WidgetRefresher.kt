package app.widget

import android.content.ComponentName
import android.content.Intent
import app.lifecycle.AppState
import app.settings.AppSettings
import app.sync.CityRepository
import app.sync.VendorAppSync
import app.sync.WeatherRepository

/**
 * Checks the current city's weather data and, when it calls for it, pushes an
 * `APPWIDGET_UPDATE` broadcast so the home-screen widgets re-render. No check
 * is made within four hours of the last update.
 */
class WidgetRefresher(
    val scope: kotlinx.coroutines.CoroutineScope,
    val appRepository: VendorAppSync,
    val cityRepository: CityRepository,
    val weatherRepository: WeatherRepository,
) {

    /**
     * True when the current city's data has items or its weather code is a precipitation code;
     * always false within four hours of the last update.
     */
    suspend fun hasRainForecast(): Boolean {
        // The window is 4 * 60 * 60 * 1000 = 14,400,000 ms. A clock set back gives a negative
        // difference, which also counts as inside the window.
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - AppSettings.hurricaneLastUpdateTimeMs < 4 * 60 * 60 * 1000L) {
            return false
        }
        // A failed or empty city load ends the check with false.
        val city = cityRepository.loadCurrentCity().getOrNull() ?: return false
        val cityData = weatherRepository.loadWarnings(city).getOrNull()
        if (cityData?.items?.isNotEmpty() == true) {
            return true
        }
        // This is reached only when the current weather has no items. A null result or a null
        // openCode matches none of the codes and returns false.
        val weather = weatherRepository.loadCurrentWeather(city).getOrNull()
        return weather?.openCode in arrayOf(
            "rain", "rain_light", "rain_heavy",
            "freezing_rain", "freezing_rain_light", "freezing_rain_heavy",
            "freezing_drizzle", "drizzle",
            "ice_pellets", "ice_pellets_heavy", "ice_pellets_light",
            "snow_heavy", "snow", "snow_light", "flurries",
        )
    }

    /** Refreshes the widgets if conditions are met. */
    suspend fun refreshIfStale() {
        // The timestamp is set only when widgets are refreshed. Returning early because
        // AppState.initialized is true leaves it unchanged, so the next call checks again.
        if (hasRainForecast()) {
            if (AppState.initialized) {
                return
            }
            AppSettings.hurricaneLastUpdateTimeMs = System.currentTimeMillis()
            AppSettings.syraNixShowWarningTimeMs = true
            updateWidgets()
        }
    }

    companion object {
        /** Sends an update broadcast to every widget provider. */
        @JvmStatic
        fun updateWidgets() {
            // One broadcast is sent per MenuAction entry, each with an explicit component so it
            // reaches only that provider class.
            for (item in MenuAction.entries) {
                com.lorlerio.dailyalert.App.appContext.sendBroadcast(
                    Intent("com.weather.forecast.dailyalert.action.APPWIDGET_UPDATE").apply {
                        component = ComponentName(
                            com.lorlerio.dailyalert.App.appContext,
                            item.className,
                        )
                    }
                )
            }
        }
    }
}
