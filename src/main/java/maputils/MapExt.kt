package maputils

import app.city.City
import app.util2.DateUtils
import app.util2.Prefs
import app.util2.toLatLng2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import weather.hurricane.Hurricane2
import app.util2.animateCameraTo as animateMapTo
import app.util2.moveCameraDefaultZoom as markLocation

/** Extension forms of the app.util2 map helpers that the map screens call. */
fun GoogleMap.moveCameraDefaultZoom(loc: LatLng) = markLocation(this, loc)

fun GoogleMap.animateCameraTo(loc: LatLng, zoom: Float) = animateMapTo(this, loc, zoom)

fun City.toLatLng(): LatLng = LatLng(latitude, longitude)

fun Hurricane2.toLatLng(): LatLng = toLatLng2()

fun formatPressure(value: Double?, unit: String?, default: String) = Prefs.formatPressure(value, unit, default)

fun formatWindDefault(value: Double?, unit: String?) = Prefs.formatWindDefault(value, unit)

/** Time of day of this epoch-millis value in [timezone] (device zone when null). */
fun Long.toDateString24(timezone: String?, use24Hour: Boolean): String = DateUtils.formatTime(this, timezone, use24Hour)
