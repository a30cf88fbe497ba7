package app.forecast

import android.content.Context
import app.city.City
import app.database2.WeatherNavigation

/** The page of a city's forecast screens to open. */
enum class ForecastTab { Alerts }

/** What [startForecastActivity] opens; set in its block. */
class ForecastRequest {
    var tab: ForecastTab = ForecastTab.Alerts
}

/** Opens [city]'s forecast page that [block] picks (the alerts page: the city's weather alarms). */
fun Context.startForecastActivity(city: City, block: ForecastRequest.() -> Unit) {
    when (ForecastRequest().apply(block).tab) {
        ForecastTab.Alerts -> WeatherNavigation.openWeatherAlarm(this, city.geonameId, false)
    }
}
