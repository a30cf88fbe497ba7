package app.stats

import android.os.Bundle
import app.tracking2.AppHelpers
import com.appsflyer.AppsFlyerLib
import com.lorlerio.dailyalert.App

/** Sends [name] with its params to the app's stat server. */
fun logStatEvent(name: String, params: Map<String, String>?) = AppHelpers.logStatEvent(name, params)

/** Logs [name] to Firebase Analytics. */
fun logFirebaseEvent(params: Bundle?, name: String) = AppHelpers.logFirebaseEvent(params, name)

/** Logs [name] with its values to AppsFlyer. */
fun logAppsFlyerEvent(name: String, values: Map<String, Any>?) {
    AppsFlyerLib.getInstance().logEvent(App.appContext, name, values)
}
