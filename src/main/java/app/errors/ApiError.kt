package app.errors

/** The error side of the repositories' results: what toApiError gives. */
typealias ApiError = app.api.ApiException
