/*
 * Holds a fixed-size ARGB bitmap with a canvas drawing into it, plus a text paint and three
 * magnitude icons that MapResourceFactory builds lazily on first access. The one-argument
 * constructor sizes the bitmap to the high-magnitude drawable's intrinsic size.
 */
package earthquake

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

class MarkerCanvas(val context: Context, val width: Int, val height: Int) {
    /** Sized to the marker background drawable. */
    constructor(context: Context) : this(context, markerIcon(context).intrinsicWidth, markerIcon(context).intrinsicHeight)

    /**
     * createBitmap throws if width or height is zero or negative.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas: Canvas = Canvas(bitmap)
    val paint: Paint by lazy { MapResourceFactory(this, 0).invoke() as Paint }
    val highIcon: Drawable? by lazy { MapResourceFactory(this, 1).invoke() as Drawable? }
    val mediumIcon: Drawable? by lazy { MapResourceFactory(this, 2).invoke() as Drawable? }
    val lowIcon: Drawable? by lazy { MapResourceFactory(this, 3).invoke() as Drawable? }
}

/**
 * The !! throws NullPointerException when the drawable cannot be loaded; the secondary constructor
 * loads it twice, once per dimension.
 */
private fun markerIcon(context: Context): Drawable =
    androidx.core.content.ContextCompat.getDrawable(context, com.weather.forecast.dailyalert.R.drawable.ic_map_positioning_high)!!
