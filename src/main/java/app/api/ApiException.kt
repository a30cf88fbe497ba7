package app.api

import java.io.IOException

/**
 * The one error the remote and local calls hand on. It is an IOException, so the retry loops
 * (which retry only what toApiError maps to an IOException) retry failed requests; [errorCode] 2
 * means the response carried no data where data was required.
 */
open class ApiException(message: String, val errorCode: Int = 1) : IOException(message)
