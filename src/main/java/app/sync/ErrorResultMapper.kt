/*
 * Maps any Throwable to a Left holding its toApiError conversion.
 */
package app.sync

import app.tracking2.toApiError
import app.util.either.Left

class ErrorResultMapper {

    suspend fun map(error: Throwable) = Left(error.toApiError())

}
