/*
 * Suspend block that, when invoked, hands the cleanup dao and the given CityLocation to c_2.O.
 */
package app.city.query

import app.location2.CityLocation
import com.bumptech.glide.c_2

class DailyReplaceBlock(private val dao: WeatherCleanupDao, private val dailyForecast: CityLocation) : suspend () -> Unit {

    override suspend fun invoke() {
        c_2.O(dao, dailyForecast)
    }
}
