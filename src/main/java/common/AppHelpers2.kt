package common

import android.app.Activity
import app.ads5.ConsentHelper
import com.google.android.ump.UserMessagingPlatform

object AppHelpers2 {
    /**
     * Shows the UMP privacy-options form (the menu's privacy entry). Unless [force] is set it is
     * shown only where the consent state requires privacy options; [onDone] runs when it closes or
     * is not shown.
     */
    fun showConsentForm(activity: Activity, force: Boolean, onDone: () -> Unit) {
        if (!force && !ConsentHelper.getInstance(activity).isPrivacyOptionsRequired) return onDone()
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { onDone() }
    }
}
