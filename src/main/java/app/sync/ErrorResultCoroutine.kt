/*
 * Turns any throwable into a Left carrying the AppError from toAppError, for use as a suspend
 * error handler.
 */
package app.sync

import app.errors.AppError
import app.errors.mapping.toAppError
import app.util.either.Left

internal class ErrorResultCoroutine : suspend (Throwable) -> Left<AppError> {
    override suspend operator fun invoke(error: Throwable): Left<AppError> =
        Left(error.toAppError())
}
