package api.response

import app.api.ApiException
import com.google.gson.annotations.SerializedName
import kotlin.reflect.typeOf

/**
 * Envelope of every S1 response: `{"code":0,"status":"ok","msg":"ok","data":…}`. WAQI answers in the
 * same shape without a code, so a missing code or status counts as success.
 */
class ApiResponse<T>(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("msg") val msg: String? = null,
    @SerializedName("data") val data: T? = null,
) {
    fun data(): T? = data

    val isSuccess: Boolean
        get() = (code == null || code == 0) && (status == null || status.equals("ok", true) || status.equals("success", true))

    /** Throws an [ApiException] carrying the server's message when the response reports failure. */
    fun throwIfFailed() {
        if (!isSuccess) throw ApiException(msg ?: status ?: "Server Error", code ?: 1)
    }

    /** Checks the response and returns its data as [R]; Unit for Unit, null only for a nullable [R]. */
    inline fun <reified R> getSafeData(): R {
        throwIfFailed()
        if (typeOf<R>() == typeOf<Unit>()) return Unit as R
        if (!typeOf<R>().isMarkedNullable && data == null) {
            throw ApiException("ApiResponse data is null but type " + typeOf<R>() + " is non-nullable", 2)
        }
        return data as R
    }
}
