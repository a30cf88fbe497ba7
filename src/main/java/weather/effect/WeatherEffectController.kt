/*
 * Passes weather data from the effect API model to the surface view. applyWeather picks a fold
 * state for the weather type and writes it to params. It then fills in time and wind through
 * updateParams and asks the surface view to animate to the type's id. Pause, resume and destroy
 * are forwarded directly to the surface view's lifecycle calls. Unless params is reassigned, the
 * same WeatherInfo instance is updated in place and handed over on every call.
 */
package weather.effect

import com.weather.effect.api.model.WeatherEffect
import com.weather.effect.api.model.WeatherType
import com.weather.effect.api.model.WindDirection
import com.weather.effect.core.WeatherSurfaceViewImpl

class WeatherEffectController(val surfaceView: WeatherSurfaceViewImpl) {

    /**
     * Kept across calls: applyWeather and updateParams write into this object instead of building
     * a new one, so it carries over from one update to the next.
     */
    var params: WeatherInfo = WeatherInfo()

    fun pauseWeather() {
        surfaceView.onPause()
    }

    fun applyWeather(weatherParams: WeatherEffect) {
        val weatherType = weatherParams.weatherType
        // Types mapped to Unit (EMPTY, MOSTLY_CLOUDY, WINDY, ICE, the fog types, STORM) leave
        // foldState as the last call set it; for example, CLOUDY followed by FOG stays FOLDED.
        when (weatherType) {
            WeatherType.EMPTY -> Unit
            WeatherType.CLEAR -> params.foldState = FoldState.UNFOLD
            WeatherType.MOSTLY_CLEAR -> params.foldState = FoldState.FOLDED
            WeatherType.PARTLY_CLEAR -> params.foldState = FoldState.FOLDED
            WeatherType.MOSTLY_CLOUDY -> Unit
            WeatherType.CLOUDY -> params.foldState = FoldState.FOLDED
            WeatherType.PARTLY_CLOUDY -> params.foldState = FoldState.FOLDED
            WeatherType.RAIN_HEAVY -> params.foldState = FoldState.FOLDED
            WeatherType.RAIN -> params.foldState = FoldState.FOLDED
            WeatherType.RAIN_LIGHT -> params.foldState = FoldState.FOLDED
            WeatherType.FREEZING_RAIN_HEAVY -> params.foldState = FoldState.FOLDED
            WeatherType.FREEZING_RAIN -> params.foldState = FoldState.FOLDED
            WeatherType.FREEZING_RAIN_LIGHT -> params.foldState = FoldState.FOLDED
            WeatherType.FREEZING_DRIZZLE -> params.foldState = FoldState.FOLDED
            WeatherType.DRIZZLE -> params.foldState = FoldState.UNFOLD
            WeatherType.WINDY -> Unit
            WeatherType.SNOW_HEAVY -> params.foldState = FoldState.FOLDED
            WeatherType.SNOW -> params.foldState = FoldState.FOLDED
            WeatherType.SNOW_LIGHT -> params.foldState = FoldState.FOLDED
            WeatherType.FLURRIES -> params.foldState = FoldState.UNFOLD
            WeatherType.TSTORM -> params.foldState = FoldState.FOLDED
            WeatherType.ICE -> Unit
            WeatherType.ICE_PELLETS -> params.foldState = FoldState.UNFOLD
            WeatherType.ICE_PELLETS_HEAVY -> params.foldState = FoldState.FOLDED
            WeatherType.FOG_LIGHT -> Unit
            WeatherType.FOG -> Unit
            WeatherType.COLD -> params.foldState = FoldState.UNFOLD
            WeatherType.PARTLY_CLOUDY_SHOWERS_LIGHT -> params.foldState = FoldState.UNFOLD
            WeatherType.CLOUDY_SHOWERS -> params.foldState = FoldState.FOLDED
            WeatherType.CLOUDY_SNOW -> params.foldState = FoldState.FOLDED
            WeatherType.PARTLY_CLOUDY_TSTORM -> params.foldState = FoldState.UNFOLD
            WeatherType.MOSTLY_CLEAR_SHOWERS2_LIGHT -> params.foldState = FoldState.FOLDED
            WeatherType.MOSTLY_CLEAR_FOG -> Unit
            WeatherType.SANDCAST -> params.foldState = FoldState.FOLDED
            WeatherType.STORM -> Unit
        }
        // The enum's id, not the enum itself, is what the surface view receives as the type code.
        val typeCode = weatherType.id
        // The fold state is already on params at this point, so the object passed below carries
        // both it and the new time and wind values.
        val updateInfo = updateParams(weatherParams)
        surfaceView.doWeatherUpdateAnim(typeCode, updateInfo, 0)
    }

    fun resumeWeather() {
        surfaceView.onResume()
    }

    /**
     * Copies the current, sunrise and sunset minutes of day into timeInfo and maps wind speed and
     * direction to the renderer's own values: WEST becomes LEFTWIND and EAST becomes RIGHTWIND. It
     * returns params itself, not a copy, so anyone holding the result also sees later edits.
     */
    fun updateParams(weatherParams: WeatherEffect): WeatherInfo {
        val curM = weatherParams.curMinutesInDay
        val sunRiseM = weatherParams.sunriseMinutesInDay
        val sunsetM = weatherParams.sunsetMinutesInDay
        val windSpeed =
            when (weatherParams.windSpeed) {
                com.weather.effect.api.model.WindSpeed.LIGHT -> WindSpeedLevel.LIGHT
                com.weather.effect.api.model.WindSpeed.MIDDLE -> WindSpeedLevel.MIDDLE
                com.weather.effect.api.model.WindSpeed.HEAVY -> WindSpeedLevel.HEAVY
            }

        val windDirection =
            when (weatherParams.windDirection) {
                WindDirection.WEST -> WeatherInfo.WindSide.LEFTWIND
                WindDirection.EAST -> WeatherInfo.WindSide.RIGHTWIND
            }
        params.apply {
            // timeInfo is edited in place and then assigned back to itself.
            timeInfo = timeInfo.apply {
                currentTime = curM
                sunriseTime = sunRiseM
                sunsetTime = sunsetM
            }
            this.windSpeedLevel = windSpeed
            windSide = windDirection
        }

        return params
    }

    fun destroyWeather() {
        surfaceView.onDestroy()
    }

}
