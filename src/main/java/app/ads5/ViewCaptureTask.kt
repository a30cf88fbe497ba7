/*
 * Runs one of three jobs on a timer thread, chosen by type. The capture path reads the indexer's
 * activity and checks IndexingState.enabled. It then posts a screenshot job to the indexer's
 * handler and waits up to one second. Next it builds a JSON object holding screen name, screenshot
 * and serialized view tree, and hands it to a TreeUploadTask on the Facebook SDK executor. Each
 * ViewIndexer access is guarded by ErrorLogger, and the outer catch swallows any remaining
 * exception.
 */
package app.ads5

import android.app.Activity
import android.os.Handler
import android.view.View
import app.capture.ScreenshotTask
import app.hierarchy.ViewTreeSerializer
import app.indexing.AppHelpers
import app.indexing.IndexingState
import app.indexing.ViewIndexer
import app.diagnostics.ErrorLogger
import app.views.ActivityViews
import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * TimerTask whose action depends on [type]: 0 ticks a [BidWaterfall], 1 starts an
 * [AdLoader] load, anything else captures the current view hierarchy for a [ViewIndexer].
 */
class ViewCaptureTask(
    val target: Any,
    val type: Int
) : TimerTask() {

    /**
     * This constructor always selects type 1 and does not use delay.
     */
    constructor(loader: AdLoader, delay: Long) : this(loader as Any, 1)

    override fun run() {
        when (type) {
            0 -> BidWaterfall.notifyC2S(target as BidWaterfall)
            1 -> (target as AdLoader).launchLoad(true)
            else -> captureViewTree(target as ViewIndexer)
        }
    }

    private fun captureViewTree(indexer: ViewIndexer) {
        try {
            // The reference stays null when ViewIndexer is disabled in ErrorLogger or when reading
            // activityRef throws.
            val activityRef: Reference<Activity>? = if (ErrorLogger.isDisabled(ViewIndexer::class.java)) {
                null
            } else {
                try { indexer.activityRef } catch (x: Throwable) {
                    ErrorLogger.handleThrowable(ViewIndexer::class.java, x); null
                }
            }

            val activity = activityRef!!.get()
            val rootView: View? = ActivityViews.rootViewOf(activity)
            // Returns when the referenced activity is gone or has no root view.
            if (activity == null || rootView == null) return
            val screenName = activity.javaClass.simpleName
            var indexingEnabled = false
            if (!ErrorLogger.isDisabled(IndexingState::class.java)) {
                // indexingEnabled stays false if IndexingState is disabled or its read throws, and
                // the capture then stops.
                try { indexingEnabled = IndexingState.enabled.get() } catch (x: Throwable) {
                    ErrorLogger.handleThrowable(IndexingState::class.java, x)
                }
            }
            if (!indexingEnabled) return
            val skipCapture: Boolean? = null
            if (skipCapture == true) {
                AppHelpers.logEvent("CaptureViewHierarchy", "")
                return
            }
            // The screenshot runs on the indexer's handler thread while this timer thread blocks
            // on the future.
            val task = FutureTask<String>(ScreenshotTask(rootView))
            var handler: Handler? = null
            if (!ErrorLogger.isDisabled(ViewIndexer::class.java)) {
                try { handler = indexer.handler } catch (x: Throwable) {
                    ErrorLogger.handleThrowable(ViewIndexer::class.java, x)
                }
            }
            handler!!.post(task)
            var screenshot: String? = ""
            // Waits at most one second. On timeout or failure, screenshot keeps its empty value
            // and the JSON is still built.
            try { screenshot = task.get(1L, TimeUnit.SECONDS) }
            catch (e: Exception) { ViewIndexer.getTag() }

            val json = JSONObject()
            try {
                json.put("screenname", screenName)
                json.put("screenshot", screenshot)
                json.put("view", JSONArray().also { it.put(ViewTreeSerializer.serialize(rootView)) })
            } catch (e: JSONException) { ViewIndexer.getTag() }

            val body = json.toString()
            if (ErrorLogger.isDisabled(ViewIndexer::class.java)) return
            var handlerErr: Throwable? = null
            // The upload happens only when handlerErr is null. If this check throws, the error is
            // reported against ViewIndexer below.
            try { if (ErrorLogger.isDisabled(indexer)) return } catch (h: Throwable) { handlerErr = h }
            if (handlerErr == null) {
                try {
                    com.facebook.FacebookSdk.getExecutor().execute(app.hierarchy.TreeUploadTask(body, indexer))
                    return
                } catch (exec: Throwable) {
                    // If reporting the executor failure itself throws, that error falls through to
                    // the ViewIndexer report.
                    try { ErrorLogger.handleThrowable(indexer, exec); return } catch (b: Throwable) { handlerErr = b }
                }
            }
            try { handlerErr?.let { ErrorLogger.handleThrowable(ViewIndexer::class.java, it) } } catch (e: Exception) { ViewIndexer.getTag() }
        } catch (e: Exception) { ViewIndexer.getTag() }
    }
}
