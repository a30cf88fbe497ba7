/*
 * Wraps a throwable, converted through toApiError, in a Left failure result.
 */
package app.sync

import app.tracking2.toApiError
import app.util.either.Left
import app.util.either.Result

internal fun errorResultCoroutine2(it: Throwable): Result<ApiError, Nothing> {
    return Left(it.toApiError())
}
