/*
 * Builds and fills the rows of a per-day air quality list for the one AirIndexType given at
 * construction. createViewHolder inflates the row layout, looks up its five child views one after
 * another and wraps them in an AudioPlayerBinding held by an AirInfoViewHolder. bindItem casts
 * each item to StationKey, writes its name, weekday, index and count into the row, and paints a
 * horizontal gradient bar whose two end colours come from index and count by the rules of the
 * adapter's type.
 */
package app.adapters

import androidx.viewbinding.ViewBindings

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.airquality2.StationKey
import app.binding.AudioPlayerBinding
import app.flow2.convertDimension
import app.ui.activity.AirIndexType
import app.ui2.BaseListAdapter
import app.util2.DateUtils
import app.util2.WeatherUtils
import com.weather.forecast.dailyalert.R
import androidx.core.content.ContextCompat as ColorCompat

class AirInfoAdapter(private val airIndexType: AirIndexType) :
    BaseListAdapter() {

    override fun createViewHolder(
        parent: Context,
        viewGroup: ViewGroup,
        itemViewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_air_info, null, false)
        // missingId is moved on before each lookup, so the exception at the end names the first
        // view not found; if tv_date and tv_max exist but tv_min does not, the message names
        // tv_min.
        var missingId = R.id.tv_date
        val dateView = ViewBindings.findChildViewById<View>(root, R.id.tv_date) as AppCompatTextView?
        if (dateView != null) {
            missingId = R.id.tv_max
            val maxView = ViewBindings.findChildViewById<View>(root, R.id.tv_max) as AppCompatTextView?
            if (maxView != null) {
                missingId = R.id.tv_min
                val minView = ViewBindings.findChildViewById<View>(root, R.id.tv_min) as AppCompatTextView?
                if (minView != null) {
                    missingId = R.id.tv_weekday
                    val weekdayView = ViewBindings.findChildViewById<View>(root, R.id.tv_weekday) as AppCompatTextView?
                    if (weekdayView != null) {
                        missingId = R.id.view_color
                        val colorView = ViewBindings.findChildViewById<View>(root, R.id.view_color) as View?
                        if (colorView != null) {
                            val layout = root as LinearLayout
                            val binding = AudioPlayerBinding(layout, dateView, maxView, minView, weekdayView, colorView)
                            // Inflating with a null parent drops the layout parameters declared on
                            // the root in XML, so full-width, wrap-height parameters are set here
                            // by hand.
                            layout.layoutParams =
                                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            return AirInfoViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        val viewHolder = holder as AirInfoViewHolder
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        val item = data as StationKey? ?: return
        with(viewHolder.binding) {
            endTime.text = item.name ?: ""
            // The same name string is parsed to a time, so the weekday label is derived from the
            // date text shown beside it.
            val parsedTime = app.city.forecast.parseDayKey(item.name)
            (seekbarPlayer as AppCompatTextView).text = DateUtils.getWeekdayName(parsedTime, com.lorlerio.dailyalert.App.appContext)
            var startColor: Int
            var endColor: Int
            // index colours the start of the bar and count its end. PM2_5 first maps each value to
            // a progress with getPm25Progress, PM10 maps the value straight to a colour, and O3
            // uses air_level_1 for both ends, giving a one-colour bar.
            when (airIndexType) {
                AirIndexType.PM2_5 -> {
                    startColor = WeatherUtils.getAqiColor(WeatherUtils.getPm25Progress(item.index))
                    endColor = WeatherUtils.getAqiColor(WeatherUtils.getPm25Progress(item.count))
                }
                AirIndexType.PM10 -> {
                    startColor = WeatherUtils.getAqiColorByIndex(item.index)
                    endColor = WeatherUtils.getAqiColorByIndex(item.count)
                }
                AirIndexType.O3 -> {
                    startColor =
                        ColorCompat.getColor(com.lorlerio.dailyalert.App.appContext, R.color.air_level_1)
                    endColor = startColor
                }
            }
            (ivPlay as AppCompatTextView).text = item.index.toString()
            startTime.text = item.count.toString()
            colorView.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startColor, endColor)
            ).apply {
                // 3 dp is turned into pixels through the display density; at density 2.0 the
                // corners get a 6 px radius.
                cornerRadius = TypedValue.COMPLEX_UNIT_DIP.convertDimension(3f).toFloat()
                setGradientType(GradientDrawable.LINEAR_GRADIENT)
            }
        }
    }

}
