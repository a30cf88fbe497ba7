/*
 * Creates drawing resources for a MarkerCanvas: index 0 yields a centred, bold, white,
 * anti-aliased text paint, and 1, 2 and any other index yield the high, medium and low positioning
 * drawables bounded to the canvas width and height. MarkerCanvas calls it from lazy properties, so
 * each resource is built once per canvas, on first use.
 */
package earthquake

import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.flow2.DimensionConverter
import com.lorlerio.dailyalert.widgets.chart.convert
import com.weather.forecast.dailyalert.R

/**
 * Builds the marker text paint (index 0) or the high (1), medium (2) and low (other) magnitude icons
 * of a [MarkerCanvas], the icons sized to the canvas.
 */
class MapResourceFactory(private val canvasHolder: MarkerCanvas, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = DimensionConverter.convert(1, 11f)
            color = ContextCompat.getColor(canvasHolder.context, R.color.white)
            typeface = Typeface.DEFAULT_BOLD
        }
        // getDrawable may return null; setBounds is then skipped and null is returned.
        1 -> ContextCompat.getDrawable(canvasHolder.context, R.drawable.ic_map_positioning_high).also { it?.setBounds(0, 0, canvasHolder.width, canvasHolder.height) }
        2 -> ContextCompat.getDrawable(canvasHolder.context, R.drawable.ic_map_positioning_medium).also { it?.setBounds(0, 0, canvasHolder.width, canvasHolder.height) }
        else -> ContextCompat.getDrawable(canvasHolder.context, R.drawable.ic_map_positioning_low).also { it?.setBounds(0, 0, canvasHolder.width, canvasHolder.height) }
    }
}
