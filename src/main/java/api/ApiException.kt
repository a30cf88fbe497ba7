/*
 * Gives package api the name ApiException for app.api.ApiException.
 */
package api

typealias ApiException = app.api.ApiException
