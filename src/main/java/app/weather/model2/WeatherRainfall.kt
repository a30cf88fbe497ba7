package app.weather.model2

import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R

data class WeatherRainfall(val rainfall: List<Double>?, val isNotify: Boolean) {

    fun describeRain(): String? {
        if (rainfall.isNullOrEmpty()) {
            return null
        }
        val firstHour = rainfall.first()
        return if (firstHour > 0){
            // The first dry minute's index equals the count of rainy minutes before it, so [0.5, 1.2,
            // 0.0] reports 2.
            val lastHasRain = rainfall.indexOfFirst { it == 0.0 }
            if (lastHasRain == -1){
                App.appContext.getString(R.string.wetter_hourly_rain_still, rainfall.size.toString())
            }else {
                if (lastHasRain == 0){
                    null
                }else{
                    App.appContext.getString(R.string.wetter_hourly_rain_stop, lastHasRain.toString())
                }
            }
        }else{
            // A dry first minute gives null when no later minute has rain.
            val firstMightHasRain = rainfall.indexOfFirst { it > 0 }.takeIf { it != -1 }
            firstMightHasRain?.let { App.appContext.getString(R.string.wetter_hourly_rain_start, it.toString()) }
        }


    }
}
