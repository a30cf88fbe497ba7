/*
 * Wraps any throwable as a Left holding its converted ApiError.
 */
package app.sync

import app.tracking2.toApiError
import app.util.either.Left
import app.util.either.Result

object ErrorMapper {
    fun invoke(error: Throwable): Result<ApiError, List<*>> = Left(error.toApiError())
}
