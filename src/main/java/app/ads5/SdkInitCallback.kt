/*
 * Routes SDK init results by kind. Kind 0 reports success or failure to an AdComponent, and any
 * other kind drives an OmSession. On success the session starts loading, moved to an IO coroutine
 * for platform 20, or for platform 22 when called on the main thread. On failure the session is
 * marked OM_FAILED, and its callback, if set, gets onAdReady with code -10002 and the reason.
 */
package app.ads5

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 初始化成功 / 失败回调。
 * [kind]=0：target 为 [AdComponent]。
 * 其他：target 为 [OmSession]。
 */
class SdkInitCallback(
    @JvmField val target: Any,
    private val kind: Int,
) : InitCallback {

    override fun onInitSuccess() {
        when (kind) {
            // target must match kind; a mismatch throws ClassCastException.
            0 -> (target as AdComponent).finishInit(true, "")
            else -> {
                val session = target as OmSession
                val platform = session.adInfo.platform
                // 平台 20，或平台 22 且当前在主线程：切到 IO 线程再开始加载
                if (platform == 20 || (platform == 22 && Looper.myLooper() == Looper.getMainLooper())) {
                    GlobalScope.launch(Dispatchers.IO) {
                        session.startLoading()
                    }
                } else {
                    session.startLoading()
                }
            }
        }
    }

    override fun onInitFailed(reason: String?) {
        when (kind) {
            0 -> (target as AdComponent).finishInit(false, reason)
            else -> {
                val session = target as OmSession
                // The timeout timer is cancelled and cleared before the failure is reported.
                session.timeoutTimer?.cancel()
                session.timeoutTimer = null
                session.state = AdState.OM_FAILED
                val cb = session.callback ?: return
                cb.onAdReady(session, session.adInfo, -10002, reason)
            }
        }
    }
}
