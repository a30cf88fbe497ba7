/*
 * Bridges the app's location types and the Google Maps SDK. Extension functions convert
 * LocationPoint, City, Hurricane and Hurricane2 values into LatLng, turning missing coordinates
 * into 0.0. Other helpers place a centered marker or move or animate a GoogleMap camera.
 * Coordinates also travel as "lat,lon" text through formatLatLng and parseLatLng, which mirror
 * each other. The MapUtils object re-exposes these helpers as static methods that forward to the
 * extension functions, so both paths give the same results.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.city.City
import ext.dp
import app.geo.FeatureFlags
import app.location.LocationPoint
import androidx.core.content.ContextCompat as DrawableLoader
import androidx.core.graphics.drawable.toBitmap
import com.lorlerio.dailyalert.App
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.weather.forecast.dailyalert.R
import weather.hurricane.Hurricane
import weather.hurricane.Hurricane2

/**
 * Scales the current-location drawable to a sizePx square bitmap; if the drawable cannot be loaded
 * no icon is set, so the map's default marker icon is used. The 0.5/0.5 anchor centers the icon on
 * clickedPos rather than pinning its bottom edge there. The result is whatever GoogleMap.addMarker
 * returns, which may be null.
 */
fun addLocationMarker(ggm: GoogleMap, clickedPos: LatLng, sizePx: Int): Marker? {
    val markerOptions = MarkerOptions().apply {
        val drawable: Drawable? = DrawableLoader.getDrawable(App.appContext, R.drawable.ic_current_location)
        var bitmap: Bitmap? = null;
        drawable?.let { bitmap = drawable.toBitmap(sizePx, sizePx) }
        bitmap?.let { icon(BitmapDescriptorFactory.fromBitmap(it)) }
        anchor(0.5f, 0.5f)
        position(clickedPos)
    }
    return ggm.addMarker(markerOptions)
}

/**
 * Only adds a 16dp location marker at loc through addLocationMarker, and it drops the returned
 * Marker.
 */
fun moveCameraDefaultZoom(ggm: GoogleMap, loc: LatLng) {
    addLocationMarker(ggm, loc, 16.dp)
}

/**
 * The camera position sets only target and zoom, so bearing and tilt keep the builder defaults; a
 * null map skips the animation.
 */
fun animateCameraTo(ggm: GoogleMap?, location: LatLng, zoom: Float) {
    val camPos: CameraPosition = CameraPosition.Builder()
        .target(location).zoom(zoom).build()
    ggm?.animateCamera(CameraUpdateFactory.newCameraPosition(camPos))
}

fun LatLng.distanceBetween(position: LatLng): Double {
    return FeatureFlags.computeDistance(this.latitude, this.longitude, position.latitude, position.longitude)
}

/**
 * A null latitude or longitude becomes 0.0 on its own, so a point missing one coordinate still
 * yields a LatLng instead of failing.
 */
fun LocationPoint.toLatLng(): LatLng {
    return LatLng(latitude() ?: 0.0, longitude() ?: 0.0)
}

fun City.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

fun Hurricane.toLatLng2(): LatLng {
    return LatLng(latitude() ?: 0.0, longitude() ?: 0.0)
}

/**
 * Missing lat or lon fields fall back to 0.0 separately, as in the other converters.
 */
fun Hurricane2.toLatLng2(): LatLng {
    return LatLng(this.lat ?: 0.0 , this.lon ?: 0.0)
}

fun String.parseLatLng(): LatLng? {
    val array = this.split(",")
    if (array.size != 2) return null
    return LatLng(array[0].toDouble(), array[1].toDouble())
}

/**
 * Double.toString does not depend on the locale, so the output always uses dots and parseLatLng
 * can read it back.
 */
fun LatLng.formatLatLng(): String {
    return "${this.latitude},${this.longitude}"
}

/** The helpers above for callers that name them through MapUtils (and for Java). */
object MapUtils {
    @JvmStatic fun toLatLng(point: LocationPoint): LatLng = point.toLatLng()
    /**
     * Same conversion as hurricaneLatLng below; both forward to Hurricane.toLatLng2.
     */
    @JvmStatic fun toLatLng(hurricane: Hurricane): LatLng = hurricane.toLatLng2()
    @JvmStatic fun cityLatLng(city: City): LatLng = city.toLatLng()
    @JvmStatic fun hurricaneLatLng(hurricane: Hurricane): LatLng = hurricane.toLatLng2()
    /** Meters between [from] and [to]. */
    @JvmStatic fun distanceBetween(from: LatLng, to: LatLng): Double = from.distanceBetween(to)
    /**
     * Alias of distanceBetween with the same result.
     */
    @JvmStatic fun distance(from: LatLng, to: LatLng): Double = from.distanceBetween(to)
    /** Jumps the camera of [map] to [target] at [zoom], without animation; a null map does nothing. */
    @JvmStatic fun moveCamera(map: GoogleMap?, target: LatLng, zoom: Float) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
    }
    @JvmStatic fun animateCameraTo(map: GoogleMap?, target: LatLng, zoom: Float) = app.util2.animateCameraTo(map, target, zoom)
    @JvmStatic fun formatLatLng(latLng: LatLng): String = latLng.formatLatLng()
    /**
     * A null text returns null without parsing; any other text follows the rules of
     * String.parseLatLng.
     */
    @JvmStatic fun parseLatLng(text: String?): LatLng? = text?.parseLatLng()
}
