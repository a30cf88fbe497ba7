package app.ads5

import android.util.Log

/** Outcome of re-running an ad network's init before a bid request; a failure is retried by the next request. */
class RefreshCallback : InitCallback {
    override fun onInitSuccess() {
        Log.d("RefreshCallback", "ad network ready")
    }

    override fun onInitFailed(msg: String?) {
        Log.w("RefreshCallback", "ad network init failed: $msg")
    }
}
