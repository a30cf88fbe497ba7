package app.indexing

import app.ads5.ViewCaptureTask
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.C_2
import com.facebook.F_2
import com.facebook.H_2
import com.facebook.p_2
import com.facebook.u_2
import com.vungle.ads.internal.ui.a_2
import app.diagnostics.ErrorLogger as CrashShieldHandler
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.concurrent.RejectedExecutionException
import org.json.JSONException

/**
 * Holds the activity only weakly so this indexer never keeps it alive. The handler is bound to the
 * main looper, so anything posted to it runs on the UI thread.
 */
class ViewIndexer(activity: Activity) {
    val activityRef: WeakReference<Activity>
    var timer: Timer? = null
    val handler: Handler
    var treeId: String? = null
    fun onUploadResponse(response: C_2?, uploadedTreeId: String?) {
        // Once the crash shield has flagged this instance, every call returns without doing
        // anything.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        // A null response is ignored, and both treeId and the indexing flag keep their previous
        // values.
        if (response == null) {
            return
        }
        try {
            val result: F_2 = response.c()
            try {
                val graphResponse = result.b
                if (graphResponse != null) {
                    if ("true" == graphResponse.optString("success")) {
                        p_2.H(
                            H_2.APP_EVENTS,
                            TAG,
                            "Successfully send UI component tree to server"
                        )
                        // treeId changes only after the server answers "success" as "true", so it
                        // always holds the last tree that was confirmed.
                        treeId = uploadedTreeId
                    }
                    // The indexing flag is read even when success is not "true". If getBoolean
                    // throws JSONException, the stored flag is left unchanged.
                    if (graphResponse.has("is_app_indexing_enabled")) {
                        val appIndexingEnabled =
                            graphResponse.getBoolean("is_app_indexing_enabled")
                        // Writing the flag is skipped while SystemSource itself is flagged as
                        // crashing.
                        if (!CrashShieldHandler.isObjectCrashing(SystemSource::class.java)) {
                            try {
                                SystemSource.appIndexingEnabled.set(appIndexingEnabled)
                            } catch (e: Throwable) {
                                CrashShieldHandler.handleThrowable(SystemSource::class.java, e)
                            }
                        }
                    }
                } else {
                    // the message is built but never logged
                    "Error sending UI component tree to Facebook: " + result.c
                }
            } catch (e: JSONException) {
            }
        } catch (e1: Throwable) {
            CrashShieldHandler.handleThrowable(this@ViewIndexer, e1)
        }
    }

    /**
     * Hands the capture task to the shared executor. If the executor rejects it, this round is
     * dropped without any retry.
     */
    fun sendUiTree() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val task = ViewCaptureTask(this, 2)
            try {
                u_2.c().execute(a_2(12, this, task))
            } catch (e: RejectedExecutionException) {
            }
        } catch (e1: Throwable) {
            CrashShieldHandler.handleThrowable(this@ViewIndexer, e1)
            return
        }
    }

    companion object {
        /**
         * Returns null instead of the tag while this class is flagged as crashing.
         */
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
         * canonicalName is null for local and anonymous classes, so the tag falls back to an empty
         * string.
         */
        val TAG = ViewIndexer::class.java.canonicalName ?: ""
    }

    init {
        activityRef = WeakReference(activity)
        treeId = null
        handler = Handler(Looper.getMainLooper())
    }
}
