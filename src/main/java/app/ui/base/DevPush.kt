/*
 * Sends a test push of the chosen type, first toasting and waiting five seconds when lazySend is
 * set. RESIDENT goes through refreshResident, and all other types go through process with
 * ignoreCondition.
 */
package app.ui.base

import app.alert.PushType
import app.util2.WeatherUtils
import com.lorlerio.dailyalert.ui.push.DevActivity
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun DevActivity.devPush(type: PushType) {
    if (lazySend) {
        WeatherUtils.makeCompatToast(applicationContext, "5s").show()
        delay(5.seconds)
    }
    if (type == PushType.RESIDENT) {
        pushScheduler.refreshResident(this, true)
    } else {
        pushScheduler.process(this, type, ignoreCondition)
    }
}
