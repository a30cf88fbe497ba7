/*
 * Shows a centred weather-source caption under the forecast. It starts hidden and is sized with
 * fixed text and margins at construction; each update shows it only when the weather data reports
 * source type 2 or a current source count above zero.
 */
package app.weather.widget

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.weather.forecast.dailyalert.R
import app.flow2.DimensionConverter
import app.flow2.DimensionConverter as DisplayUtils
import app.home.HomeCityViewState

@SuppressLint("ViewConstructor")
class WeatherSourceView(mContext: FragmentActivity) : FrameLayout(mContext), LatLng2 {

    init {
        // Starts GONE so the caption takes no space until the first update decides.
        visibility = GONE

        val weatherSourceText = TextView(mContext).apply {
            setText(context.getString(R.string.wetter_df_weather_source))
            setTextColor(mContext.getColor(R.color.t4))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
        }

        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //设置布局在父容器内居中
        layoutParams.gravity = Gravity.CENTER

        val margin = 20
        val displayMetrics: DisplayMetrics = DisplayUtils.displayMetrics
        // The margin of 20 is passed twice to the conversion helper for each horizontal side.
        layoutParams.leftMargin = app.di.ExprUtils.boxedDpToPx(1, "<this>", margin, margin)
        layoutParams.rightMargin = app.di.ExprUtils.boxedDpToPx(1, "<this>", margin, margin)
        layoutParams.bottomMargin = app.di.ExprUtils.dpToPx(8, 1, "<this>")
        layoutParams.topMargin = app.di.ExprUtils.dpToPx(12, 1, "<this>")
        weatherSourceText.layoutParams = layoutParams
        addView(weatherSourceText)
    }

    override suspend fun update(state: HomeCityViewState) {
        val currentWeather = state.weather

        // Null weather, or a null current block, counts as zero sources; sourceType 1 with
        // sourceCount 3 shows the caption, while sourceType 1 with no current block hides it.
        val visible = currentWeather?.run {
            sourceType == 2 || (current?.sourceCount ?: 0) > 0
        } ?: false
        visibility = if (visible) VISIBLE else GONE
    }
}
