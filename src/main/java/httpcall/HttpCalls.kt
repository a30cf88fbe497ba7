package httpcall

import java.util.concurrent.Executor

/** A Retrofit call and its response as the call callbacks see them. */
typealias ApiCall = retrofit2.Call<Any?>
typealias ApiResponse = retrofit2.Response<Any?>

/** Result callback of one HTTP call. */
interface ResponseCallback {
    fun onResult(call: ApiCall?, response: ApiResponse?)
    fun onFailed(call: ApiCall?, error: Throwable?)
}

/** A call whose callbacks are delivered on [callbackExecutor]. */
class ExecutorCall(@JvmField val callbackExecutor: Executor, @JvmField val delegate: ApiCall)
