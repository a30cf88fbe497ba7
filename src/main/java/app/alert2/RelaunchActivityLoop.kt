package app.alert2

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay

class RelaunchActivityLoop(private val activity: FragmentActivity) {
    /**
     * Polls once a second until the full screen intent permission is granted,
     * then starts the activity again.
     */
    suspend fun run() {
        delay(1000L)
        // Loops until the permission is granted. Only cancelling the coroutine ends it sooner, at
        // a delay.
        while (true) {
            val context = activity.applicationContext
            // Below Q there is no full-screen intent permission to check, so it counts as granted.
            val hasFullScreenPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // Any throw counts as not granted, so polling continues.
                    try {
                        context.getSystemService(NotificationManager::class.java).canUseFullScreenIntent()
                    } catch (e: Throwable) {
                        // ignore exception
                        false
                    }
                } else {
                    context.checkSelfPermission(Manifest.permission.USE_FULL_SCREEN_INTENT)==PackageManager.PERMISSION_GRANTED
                }
            } else {
                true
            }
            if (hasFullScreenPermission) {
                // A failed start is swallowed and the loop still ends.
                try {
                    val intent = Intent(com.lorlerio.dailyalert.App.appContext, activity.javaClass)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    com.lorlerio.dailyalert.App.appContext.startActivity(intent)
                } catch (e: Exception) {
                }
                break
            }
            delay(1000L)
        }
    }
}
