/*
 * Gives package api the name ApiService for app.api.ApiService.
 */
package api

typealias ApiService = app.api.ApiService
