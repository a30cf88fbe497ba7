package app.errors

/** The app's one error type under the name some loaders use. */
typealias AppError = app.api.ApiException
