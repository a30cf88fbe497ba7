package common

import ad.AdResponse

/** Turns a network response into the Result a load callback receives. */
object Conversions {
    @JvmStatic
    fun toResult(response: AdResponse?): Result<Any?> =
        if (response != null) Result.success(response.payload) else Result.failure(IllegalStateException("empty ad response"))
}
