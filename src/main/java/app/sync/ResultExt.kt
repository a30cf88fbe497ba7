package app.sync

import ads.mediator.AirQualityMapper
import app.jaldanex.LockTimeoutException
import app.jaldanex.ResultBinder
import app.jaldanex.raisedOrRethrow
import app.tracking2.rethrowIfFatal
import app.util.either.Left
import app.util.either.Right
import app.util2.JsonUtils2
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import com.google.gson.reflect.TypeToken
import hurricane.AirQualityResponse
import weather.hurricane.AirQualityData
import weather.hurricane.Hurricane2

/** A kotlin.Result as a kotlin-result one, the failure turned into an ApiError by [transform]. */
inline fun <T> Result<T>.mapError(transform: (Throwable) -> ApiError): KResult<T> =
    fold({ Ok(it) }, { Err(transform(it)) })

/** The value of an Ok, else null. */
fun <T> KResult<T>.getSuccessOrNull(): T? = get()

/** Runs [action] with the value of an Ok; answers the result itself. */
inline fun <T> KResult<T>.onSuccess(action: (T) -> Unit): KResult<T> = also { if (it is Ok) action(it.value) }

/** The value of an Ok, else what [onFailure] makes of the error. */
inline fun <T> KResult<T>.getOrElse(onFailure: (ApiError) -> T): T = when (this) {
    is Ok -> value
    is Err -> onFailure(error)
}

/** The value of an Ok; an Err ends the scope of this binder with its error (as [ResultBinder.bind]). */
fun <T> ResultBinder.bind(result: KResult<T>): T = bind(when (result) {
    is Ok -> Right(result.value)
    is Err -> Left(result.error)
})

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

/** The value of a Right; a Left ends the scope of this binder with its error (the same as [ResultBinder.bind]). */
fun <T> ResultBinder.toEither(result: app.util.either.Result<*, T>): T = bind(result)

/** The Long stored under [key], or [default]. */
fun app.util2.Prefs.get(key: String, default: Long): Long = getLong(key, default)
