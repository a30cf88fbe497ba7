/*
 * Lets code in this package name app.api.ApiException as ApiError.
 */
package errors

typealias ApiError = app.api.ApiException
