package adapter

import android.os.Handler
import com.bytedance.sdk.openadsdk.core.rp.tV.EO

/** The accessors R8 made for the Pangle player's progress poll (app.dispatch2.TaskRunnable kind 5) to reach its state. */
object BaseInterstitialAdapter {
    @JvmStatic fun getPlayer(p: EO): Any? = p.player
    @JvmStatic fun getHandler(p: EO): Handler? = p.handler
    @JvmStatic fun getCheckInterval(p: EO): Long = p.checkInterval
    @JvmStatic fun getLastPosition(p: EO): Long = p.lastPosition
    @JvmStatic fun setLastPosition(p: EO, value: Long) { p.lastPosition = value }
    @JvmStatic fun isBuffering(p: EO): Boolean = p.buffering
    @JvmStatic fun setBuffering(p: EO, value: Boolean) { p.buffering = value }
    @JvmStatic fun getStallTime(p: EO): Long = p.stallTime
    @JvmStatic fun setStallTime(p: EO, value: Long) { p.stallTime = value }
    @JvmStatic fun getTotalBufferingTime(p: EO): Long = p.totalBufferingTime
    @JvmStatic fun setTotalBufferingTime(p: EO, value: Long) { p.totalBufferingTime = value }
    @JvmStatic fun notifyInfo(p: EO, what: Int, extra: Int) = p.notifyInfo(what, extra)
    @JvmStatic fun notifyProgress(p: EO, current: Long, total: Long) = p.notifyProgress(current, total)
    @JvmStatic fun onBufferingEnded(p: EO) = p.onBufferingEnded()
}
