/*
 * Re-exports app.request.AirQualityRequest under the app.api.request package name.
 */
package app.api.request

typealias AirQualityRequest = app.request.AirQualityRequest
