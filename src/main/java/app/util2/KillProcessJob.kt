/*
 * Ends the app's own process after a 300 ms delay.
 */
package app.util2

import android.os.Process
import kotlinx.coroutines.delay

class KillProcessJob {
    suspend fun run() {
        delay(300)
        Process.killProcess(Process.myPid())
    }
}
