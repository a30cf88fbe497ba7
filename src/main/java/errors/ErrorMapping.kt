package errors

import app.tracking2.toApiError

/** Turns any failure into the app's [ApiException] (see toApiError). */
object ErrorMapping {
    fun toApiException(error: Throwable): ApiException = error.toApiError()
}
