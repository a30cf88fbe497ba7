/*
 * After a one-second wait, checks the keyguard once a second and finishes the splash activity as
 * soon as the device is unlocked.
 */
package app.ui.support

import android.app.KeyguardManager
import android.content.Context
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import kotlinx.coroutines.delay

private suspend fun keyguardWatchCoroutine(activity: SplashActivity) {
    delay(1000)
    // The loop exits only on unlock, or by cancellation of the calling scope at a delay.
    while (true) {
        val keyguardManager = activity.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (!keyguardManager.isKeyguardLocked) {
            activity.finish()
            break
        }
        delay(1000)
    }
}

/** Closes the report once the device is unlocked (see keyguardWatchCoroutine). */
class KeyguardWatchCoroutine(private val activity: SplashActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = keyguardWatchCoroutine(activity)
}
