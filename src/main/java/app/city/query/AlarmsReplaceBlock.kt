/*
 * Suspend block that, when invoked, passes the dao and alarm list to c_2.K.
 */
package app.city.query

import com.bumptech.glide.c_2

class AlarmsReplaceBlock(private val dao: WeatherCleanupDao, private val alarms : List<WeatherAlarm>) : suspend () -> Unit {

    override suspend fun invoke() {
        c_2.K(dao, alarms)
    }
}
