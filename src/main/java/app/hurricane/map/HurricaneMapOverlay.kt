/*
 * Keeps the Google Maps objects for the hurricane map. Per-storm icon markers are cached by
 * hurricane key, and circle markers are drawn into one reused 48×48 bitmap. The track lines,
 * center marker and radius circle live in public fields that other code assigns. Registering with
 * the given lifecycle ties cleanup to it: onDestroy cancels the animator, forgets the cache,
 * removes the overlays and recycles the bitmap. Every drawMarker call shares the same bitmap and
 * canvas, so calls must not overlap.
 */
package app.hurricane.map

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.flow2.DimensionConverter
import com.lorlerio.dailyalert.widgets.chart.applyDimension
import app.hurricane.ui.HurricaneMarkerTag
import app.util2.MapUtils
import com.lorlerio.dailyalert.App
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.weather.forecast.dailyalert.R
import androidx.core.content.ContextCompat as ColorCompat
import graphics.compat.ColorUtils
import weather.hurricane.Hurricane

/**
 * 허리케인 마커 드로잉 / 트랙 / 반경 원 을 관리하는 헬퍼.
 */
class HurricaneMapOverlay(
    lifecycle: Lifecycle,
) : DefaultLifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }
    /**
     * Created on first use; drawMarker must not run after onDestroy has recycled it.
     */
    private val bitmap: Bitmap by lazy { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888) }
    private val canvas: Canvas by lazy { Canvas(bitmap) }
    private val fillPaint = Paint().apply { isAntiAlias = true }
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = DimensionConverter.applyDimension(1, 1f).toFloat()
        style = Paint.Style.STROKE
        color     = ColorCompat.getColor(App.appContext, R.color.black_trans_70)
    }

    /** 허리케인 키별 마커 캐시 */
    private val markerCache = HashMap<String, Marker?>()

    var centerMarker: Marker? = null
    var radiusCircle: Circle?  = null
    var trackLines: List<Polyline>?  = null
    var hurricaneMarkers: List<Marker>? = null

    /**
     * 캐시에 존재하면 즉시 반환하고, 없으면 신규 생성하여 [markerCache] 에 저장한다.
     */
    fun getOrAddMarker(googleMap: GoogleMap?, hurricane: Hurricane): Marker? {
        val key    = hurricane.key
        val cached = markerCache[key]
        // A null entry, stored when no map was given, does not count as cached, so a later call
        // with a map creates the marker then.
        if (cached != null) return cached

        val m = googleMap?.let { map ->
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_hurricane))
                .position(MapUtils.toLatLng(hurricane))
                .anchor(.5f, .5f)
                .let { map.addMarker(it) }?.also { mk ->
                    mk.tag = HurricaneMarkerTag(mk.id, hurricane, isPlayed = false)
                }
        }
        // 마커 생성 캐시에 저장
        markerCache[key] = m
        return m
    }

    // 동그라미 표식 생성
    fun drawMarker(googleMap: GoogleMap, center: LatLng, color:Int, fill : Float, strokeW : Float, isEstimate: Boolean): Marker? {
        // Wipes the previous circle, since the same bitmap backs every call.
        bitmap.eraseColor(Color.TRANSPARENT)
        fillPaint.color     = if (isEstimate) ColorUtils.withAlpha(color, 100) else color
        // Filled circle centred at (fill, fill) with radius fill, so fill 24 covers the whole
        // 48-pixel bitmap.
        canvas.drawCircle(fill, fill, fill, fillPaint)
        // Estimated points draw both fill and outline at alpha 100 instead of fully opaque.
        strokePaint.alpha = if (!isEstimate) 255 else 100
        // The outline shares the fill's centre but uses strokeW as its radius.
        canvas.drawCircle(fill, fill, strokeW, strokePaint)

        // 마커 생성
        val markerOptions = MarkerOptions()
            .position(center)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .anchor(.5f,.5f)
        return googleMap.addMarker(markerOptions)
    }

    // 모든 오버레이 제거
    fun clearOverlays() {
        // Each object is removed from the map and its field nulled, so code that checks for null
        // adds a fresh one next time; cached storm markers are left alone.
        hurricaneMarkers?.forEach { it.remove() }
        hurricaneMarkers = null
        trackLines?.forEach { it.remove() }
        trackLines = null
        centerMarker?.remove()
        centerMarker = null
        radiusCircle?.remove()
        radiusCircle = null
    }

    var animator: ValueAnimator? = null
    var isDestroyed = false

    /** Turns the storm icons to [rotation] degrees (the animator passes the angle also as whole [degrees]). */
    fun reSize(rotation: Float, degrees: Int) {
        // Rotates every cached marker, skipping entries that are null.
        markerCache.values.forEach { it?.rotation = rotation }
    }
    override fun onDestroy(owner: LifecycleOwner) {
        isDestroyed = true
        animator?.cancel()
        markerCache.clear()
        clearOverlays()
        // The guard keeps a repeated destroy from recycling the bitmap twice.
        if (!bitmap.isRecycled) bitmap.recycle()
    }
}
