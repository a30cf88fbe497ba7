package app.ui.support

import android.app.KeyguardManager
import androidx.annotation.RequiresApi
import com.lorlerio.dailyalert.ui.splash.SplashActivity

/** Once the user has unlocked, the report opens the main screen on the chosen module. */
@RequiresApi(26)
class KeyguardDismissCallback(private val activity: SplashActivity, private val module: Int?) :
    KeyguardManager.KeyguardDismissCallback() {
    override fun onDismissSucceeded() {
        activity.openMainActivity(module)
    }
}
