/*
 * Gives package api the name ApiConfig for app.api.ApiConfig.
 */
package api

typealias ApiConfig = app.api.ApiConfig
