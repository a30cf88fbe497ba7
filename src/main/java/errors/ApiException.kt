/*
 * Lets code in this package use app.api.ApiException by its plain name.
 */
package errors

typealias ApiException = app.api.ApiException
