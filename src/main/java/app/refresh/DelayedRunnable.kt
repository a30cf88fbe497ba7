package app.refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Ends the refresh ([kind] 0) or the load-more of [layout] at once, as successful or not by [success]. */
class DelayedRunnable(private val kind: Int, private val layout: SmartRefreshLayout, private val success: Boolean) : Runnable {
    override fun run() {
        if (kind == 0) layout.finishRefresh(0, success, null) else layout.finishLoadMore(0, success, false)
    }
}
