package app.device

import android.app.ActivityManager
import android.content.Context
import app.ads5.SdkGlobals

/** Whether this device is too weak for the heavier ad networks (a low-RAM device). */
object DeviceState {
    fun isRestricted(): Boolean {
        val am = SdkGlobals.getAppContext()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return am.isLowRamDevice
    }
}
