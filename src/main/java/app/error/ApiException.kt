/*
 * Lets app.error code name app.api.ApiException without importing it.
 */
package app.error

typealias ApiException = app.api.ApiException
