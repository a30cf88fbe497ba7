package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the event upload may go out now: the device has a network that reaches the internet. */
object PermissionUtils {
    @JvmStatic
    fun isGranted(context: Any?): Boolean {
        val manager = (context as? Context)?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun hasPermission(context: Context?): Boolean = isGranted(context)

    @JvmStatic
    fun allowPermission(context: Context?): Boolean = isGranted(context)

    /**
     * The event upload (S4): posts the signed body of [request] (a DataHolder) to the setting
     * `events.api.base` and reports to [callback]; see app.report.EventUploader.
     */
    @JvmStatic
    fun send(context: Context?, request: Any?, callback: Any?) = app.report.EventUploader.send(context, request, callback)
}
