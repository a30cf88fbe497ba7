package app.sync

/** An app result whose error is the one ApiException (ApiError). */
typealias ApiResult<T> = app.util.either.Result<ApiError, T>

/** A kotlin-result result whose error is the one ApiException (ApiError). */
typealias KResult<T> = com.github.michaelbull.result.Result<T, ApiError>
