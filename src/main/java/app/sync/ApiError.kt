/*
 * Lets sync code name app.api.ApiException as ApiError in result types.
 */
package app.sync

typealias ApiError = app.api.ApiException
