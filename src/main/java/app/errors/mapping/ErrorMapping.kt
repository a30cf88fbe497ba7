package app.errors.mapping

import app.errors.AppError
import app.tracking2.toApiError

/** The AppError this throwable stands for (see toApiError). */
fun Throwable.toAppError(): AppError = toApiError()
