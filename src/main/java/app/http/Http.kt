package app.http

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture

/** A request that was made (a Retrofit-style call). */
interface Call

/** A call that runs in the background and answers [Callback]. */
interface RemoteCall : Call {
    fun enqueue(callback: Callback)
}

/** Told how a call ended: its [Response] or the failure. */
interface Callback {
    fun onFailure(call: Call, t: Throwable)
    fun onResponse(call: Call, response: Response)
}

/** Turns a call into the value a service method returns; [getResponseType] is the body type. */
interface CallAdapter {
    fun getResponseType(): Type
    fun adapt(call: RemoteCall): Any
}

/** The answer of a call: the HTTP response ([raw]), the converted [body] and, when not successful, the [errorBody]. */
class Response(@JvmField val raw: okhttp3.Response, @JvmField val body: Any?, @JvmField val errorBody: okhttp3.ResponseBody? = null) {
    /** This response, under the name the error mapping reads it by. */
    val rawResponse: Response get() = this

    /** Whether the HTTP code is 2xx. */
    fun isSuccessful(): Boolean = raw.isSuccessful
}

/** A call whose answer was not successful; it carries the [response]. */
class HttpException(response: Response) : RuntimeException("HTTP ${response.raw.code} ${response.raw.message}") {
    @Transient
    val response: Response? = response
}

/** The future result of [call]; it is completed by the call's callback. */
class CallFuture<T>(@JvmField val call: RemoteCall) : CompletableFuture<T>()
