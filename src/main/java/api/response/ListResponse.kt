/*
 * Gives package api.response the name ListResponse for app.remote.model.ForecastInfo.
 */
package api.response

typealias ListResponse = app.remote.model.ForecastInfo
