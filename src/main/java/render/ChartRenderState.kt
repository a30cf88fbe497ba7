package render

import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.text.TextPaint

/**
 * Paints, paths and points of one HourlyChartView, created on the first setData and updated in
 * place; the color fields remember which colors the paints were made with.
 */
class ChartRenderState(
    val areaPaint: Paint,
    val curvePaint: Paint,
    val dropLinePaint: Paint,
    val pointPaint: Paint,
    val innerDotPaint: Paint,
    val labelPaint: TextPaint,
    var pointColor: Int,
    var bgStartColor: Int,
    var bgEndColor: Int,
    val curvePath: Path,
    val linePath: Path,
    val highPoint: PointF,
    val lowPoint: PointF,
    val currentPoint: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF,
    val lowBaseLeft: PointF,
    val topRight: PointF,
    val labelPosition: PointF
) {
    var hasHigh = false
    var hasLow = false
    var labelWidth = 0f
    var labelText = ""
}
