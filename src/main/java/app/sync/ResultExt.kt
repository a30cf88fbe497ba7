package app.sync

import ads.mediator.AirQualityMapper
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.jaldanex.raisedOrRethrow
import app.tracking2.rethrowIfFatal
import app.util.either.Left
import app.util.either.Right
import app.util2.JsonUtils2
import com.google.gson.reflect.TypeToken
import hurricane.AirQualityResponse
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane2

/** A kotlin.Result as the app's result, the failure turned into an ApiError by [transform]. */
inline fun <T> Result<T>.mapError(transform: (Throwable) -> ApiError): ApiResult<T> =
    fold({ Right(it) }, { Left(transform(it)) })

/** The value of a Right, else null. */
fun <T> ApiResult<T>.getSuccessOrNull(): T? = getOrNull()

/** Runs [action] with the value of a Right; answers the result itself. */
inline fun <T> ApiResult<T>.onSuccess(action: (T) -> Unit): ApiResult<T> = also { if (it is Right) action(it.value) }

/** The value of a Right, else what [onFailure] makes of the error. */
inline fun <T> ApiResult<T>.getOrElse(onFailure: (ApiError) -> T): T = when (this) {
    is Right -> value
    is Left -> onFailure(value)
}

/** The error this binder raised as [e]; an exception of another binder is rethrown. */
fun ResultBinder.getOrThrow(e: LockTimeoutException): ApiError = e.raisedOrRethrow(this)

/** Rethrows [e] when it is fatal (a VM error, an interruption ...). */
fun rethrowIfFatal(e: Throwable) = e.rethrowIfFatal()

/** A stored hurricane_info row as the track the screens show. */
fun AirQualityMapper.toAirQualityData(row: AirQualityResponse): AirQualityData {
    val type = object : TypeToken<List<Hurricane2>>() {}.type
    val gson = JsonUtils2.gson
    return AirQualityData(row.id, row.timestamp, gson.fromJson(gson.toJson(row.histories), type), gson.fromJson(gson.toJson(row.forecasts), type))
}
