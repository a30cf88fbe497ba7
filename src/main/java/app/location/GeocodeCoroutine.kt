/*
 * Gives the platform-Geocoder address lookup ReverseGeocodeTask a second name.
 */
package app.location

typealias GeocodeCoroutine = ReverseGeocodeTask
