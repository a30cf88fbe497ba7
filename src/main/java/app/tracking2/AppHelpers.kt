package app.tracking2

import android.os.Bundle
import android.util.Log
import app.report.ReportDispatcher
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import com.lorlerio.dailyalert.App
import com.tradplus.ads.mobileads.util.SegmentUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Sends one event with the given params to the app's own stat server.
 */
fun logStatEventPairs(name: String, vararg params: Pair<String, String>?) {
    val extras = JsonObject()
    params.forEach { it?.let { (k, v) -> extras.addProperty(k, v) } }
    ReportDispatcher.instance.reportEvent(name, extras, 0L, false)
}

/**
 * Logs [name] to Firebase Analytics; failures (e.g. Firebase not set up) are swallowed.
 */
fun logFirebaseEvent(params: Bundle?, name: String) {
    try {
        FirebaseAnalytics.getInstance(App.appContext).logEvent(name, params)
    } catch (e: Exception) {
        Log.w("AppHelpers", "firebase event $name failed", e)
    }
}

/** Logs [name] with [values] to AppsFlyer. */
fun logAppsFlyerEvent(name: String, values: Map<String, Any>?) {
    AppsFlyerLib.getInstance().logEvent(App.appContext, name, values)
}

/**
 * Event logging and small helpers shared by the app.
 */
object AppHelpers {
    /** Time of the last pause in this process, -1 when none. */
    @JvmField
    var lastEventTime: Long = -1L

    /** Time the current session was started or resumed in this process, -1 when none. */
    @JvmField
    var lastSessionStart: Long = -1L

    @JvmStatic
    fun logStatEvent(name: String, params: Map<String, String>?) {
        logStatEventPairs(name, *(params?.map { it.key to it.value }?.toTypedArray() ?: emptyArray()))
    }

    @JvmStatic
    fun logStatEventPairs(name: String, vararg params: Pair<String, String>?) =
        app.tracking2.logStatEventPairs(name, *params)

    /** Logs to the stat server and to Firebase. */
    @JvmStatic
    fun logEvent(name: String, vararg params: Pair<String, String>?) {
        logStatEventPairs(name, *params)
        val bundle = Bundle()
        params.forEach { it?.let { (k, v) -> bundle.putString(k, v) } }
        logFirebaseEvent(bundle, name)
    }

    @JvmStatic
    fun logFirebaseEvent(params: Bundle?, name: String) = app.tracking2.logFirebaseEvent(params, name)

    @JvmStatic
    fun getFirstInstallTime(): Long = app.indexing.AppHelpers.getFirstInstallTime()

    /** Hands the placement id to TradPlus so that its custom segment map applies to the load. */
    @JvmStatic
    fun applyCustomPlacement(placementId: String?) {
        if (placementId.isNullOrEmpty()) return
        SegmentUtils.initPlacementCustomMap(placementId, HashMap())
    }

    /** Invokes [completion] once a result is there. */
    @JvmStatic
    fun notifyResult(hasResult: Boolean, completion: () -> Any?) {
        if (hasResult) completion()
    }

    @JvmStatic
    fun runIfTrue(condition: Boolean, block: () -> Any?) {
        if (condition) block()
    }

    @JvmStatic
    fun runIfFalse(condition: Boolean, block: () -> Any?) {
        if (!condition) block()
    }

    /** Logs every value that [flow] emits under [tag]. */
    @JvmStatic
    fun <T> trace(flow: Flow<T>, tag: String, name: String): Flow<T> {
        Log.d(tag, "trace $name")
        return flow.onEach { Log.d(tag, "$name: $it") }
    }

    /**
     * Params of a session event: [type] 1 = start, 2 = pause; times in ms.
     */
    @JvmStatic
    fun buildSessionParams(type: Int, sessionStart: Long, total: Long, nextTime: Long, duration: Long): JsonObject =
        JsonObject().apply {
            addProperty("iq2p", "session")
            addProperty("type", type)
            addProperty("start", sessionStart)
            addProperty("total", total)
            addProperty("next", nextTime)
            addProperty("duration", duration)
        }
}
