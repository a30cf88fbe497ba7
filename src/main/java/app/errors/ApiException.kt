/*
 * Gives code in app.errors app.api.ApiException under its short name.
 */
package app.errors

typealias ApiException = app.api.ApiException
