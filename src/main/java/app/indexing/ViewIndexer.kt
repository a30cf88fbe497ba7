/*
 * Uploads captured view trees for app indexing and records the server's answer. sendUiTree
 * restarts a once-per-second Timer that runs a capture task built for this indexer.
 * onUploadResponse runs a prepared request; on success it stores the uploaded tree id in treeId
 * and copies the server's indexing switch into SystemSource. treeId is cleared whenever the timer
 * restarts. Every entry point first checks the error logger and reports any throwable to it.
 */
package app.indexing

import app.ads5.ViewCaptureTask
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.facebook.FacebookSdk
import java.util.concurrent.atomic.AtomicBoolean
import app.diagnostics.ErrorLogger as CrashShieldHandler
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.RejectedExecutionException
import org.json.JSONException

class ViewIndexer(activity: Activity) {
    /**
     * Held weakly so that keeping the indexer does not stop the activity from being collected;
     * readers must expect a cleared reference.
     */
    val activityRef: WeakReference<Activity>
    /**
     * At most one timer should run: sendUiTree cancels the previous one under the indexer's lock
     * before it replaces it.
     */
    var timer: Timer? = null
    val handler: Handler
    /**
     * Id of the last tree the server accepted. It is null after construction and after each
     * restart in sendUiTree.
     */
    var treeId: String? = null
    /**
     * Blocks on executeAndWait, so it must not run on the main thread. A null request returns at
     * once.
     */
    fun onUploadResponse(response: GraphRequest?, uploadedTreeId: String?) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        if (response == null) {
            return
        }
        try {
            val result: GraphResponse = response.executeAndWait()
            try {
                val graphResponse = result.jsonObject
                if (graphResponse != null) {
                    // optString turns a JSON true into "true", so both a boolean and the string
                    // "true" count as success.
                    if ("true" == graphResponse.optString("success")) {
                        Logger.log(
                            LoggingBehavior.APP_EVENTS,
                            TAG,
                            "Successfully send UI component tree to server"
                        )
                        treeId = uploadedTreeId
                    }
                    if (graphResponse.has("is_app_indexing_enabled")) {
                        // getBoolean throws JSONException when the value is neither a boolean nor
                        // "true"/"false" text. That exception goes to the decoding-error log below
                        // and leaves the flag unchanged, while any treeId set just above stays
                        // set.
                        val appIndexingEnabled =
                            graphResponse.getBoolean("is_app_indexing_enabled")
                        if (!CrashShieldHandler.isObjectCrashing(SystemSource::class.java)) {
                            try {
                                SystemSource.appIndexingEnabled.set(appIndexingEnabled)
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(SystemSource::class.java, e)
                            }
                        }
                    }
                } else {
                    // the failure is logged so it does not pass unnoticed
                    Logger.log(
                        LoggingBehavior.APP_EVENTS,
                        TAG,
                        "Error sending UI component tree to Facebook: " + result.error
                    )
                }
            } catch (e: JSONException) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "Error decoding server response: " + e)
            }
        } catch (e1: Throwable) {
            CrashShieldHandler.handleThrowable(this@ViewIndexer, e1)
        }
    }

    fun sendUiTree() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val task = ViewCaptureTask(this, 2)
            try {
                // Under the indexer's lock this cancels any running timer, clears treeId, and
                // starts a new Timer that runs the task at once and then every 1000 ms. The lock
                // stops two overlapping calls from leaving two timers alive. If the executor
                // rejects the job, nothing changes.
                FacebookSdk.getExecutor().execute { synchronized(this@ViewIndexer) { timer?.cancel(); treeId = null; timer = Timer().apply { scheduleAtFixedRate(task, 0L, 1000L) } } }
            } catch (e: RejectedExecutionException) {
            }
        } catch (e1: Throwable) {
            CrashShieldHandler.handleThrowable(this@ViewIndexer, e1)
            return
        }
    }

    companion object {
        fun getTag(): String? {
            if (CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                return null
            }
            try {
                return TAG
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(ViewIndexer::class.java, e)
            }
            return null
        }

        /**
         * Falls back to "" when the class has no canonical name.
         */
        val TAG = ViewIndexer::class.java.canonicalName ?: ""
    }

    init {
        activityRef = WeakReference(activity)
        treeId = null
        handler = Handler(Looper.getMainLooper())
    }
}

/** The app-indexing switch the server answers with (the Facebook SDK's codeless manager keeps the same flag). */
object SystemSource {
    @JvmField
    val appIndexingEnabled = AtomicBoolean(false)
}
