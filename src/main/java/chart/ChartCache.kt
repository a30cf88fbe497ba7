package chart

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.text.TextPaint

/**
 * Paints, paths and points of one DailyChartView, created once and updated in place. The color
 * fields remember which colors the paints were made with.
 */
class ChartCache(
    val areaPaint: Paint,
    val maxLinePaint: Paint,
    val pointLinePaint: Paint,
    val maxPointPaint: Paint,
    val pointPaint: Paint,
    val whitePaint: Paint,
    val labelPaint: TextPaint,
    var maxPointColorCache: Int,
    var pointColorCache: Int,
    var bgStartCache: Int,
    var bgEndCache: Int,
    val areaPath: Path,
    val maxLinePath: Path,
    val pointLinePath: Path,
    val celsiusMaxPoint: PointF,
    val celsiusMinPoint: PointF,
    val fahrenheitMaxPoint: PointF,
    val fahrenheitMinPoint: PointF,
    val maxValuePoint: PointF,
    val minValuePoint: PointF,
    val maxLabelPoint: PointF,
    val minLabelPoint: PointF
) {
    var hasCelsius = false
    var hasFahrenheit = false
    var maxText = ""
    var minText = ""
    var maxTextWidth = 0f
    var minTextWidth = 0f
}
