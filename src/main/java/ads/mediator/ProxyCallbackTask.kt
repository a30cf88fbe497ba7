package ads.mediator

import httpcall.ApiCall
import httpcall.ApiResponse
import httpcall.ExecutorCall
import httpcall.ResponseCallback

/**
 * Hands a call's outcome to [callback] on the callback executor: kind 11 a response, kind 12 a
 * failure, both reported against the call [owner] wraps.
 */
class ProxyCallbackTask(
    private val owner: ProxyCallback,
    @JvmField val kind: Int,
    private val callback: ResponseCallback,
    private val payload: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val call = (owner.secondary as ExecutorCall?)?.delegate
        if (kind == 11) callback.onResult(call, payload as ApiResponse?) else callback.onFailed(call, payload as Throwable?)
    }
}
