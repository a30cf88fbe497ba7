/*
 * Produces the rows of a daily weather summary list from item_daily_weather. onCreateViewHolder
 * verifies five child views in order and packs them into an AudioPlayerBinding; onBindViewHolder
 * writes date, weekday, description and temperature range text plus an icon from a
 * DailyWeatherSummary. Item clicks go through a CallbackDispatcher installed at construction.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.airquality.CallbackDispatcher
import app.binding.AudioPlayerBinding
import app.popup.ActionHandler
import app.ui2.BaseListAdapter
import app.weather.daily.DailyWeatherSummary
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

/**
 * 天气信息 适配器
 */
class DailyWeatherAdapter(
    val handler: ActionHandler
) : BaseListAdapter() {

    init {
        // Set in init so the listener exists before any row is bound; the dispatcher receives this
        // adapter and the constant 2.
        onItemClickListener = CallbackDispatcher(this, 2)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_daily_weather, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.iv_weather_icon
        val weatherIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_weather_icon) as AppCompatImageView?
        if (weatherIcon != null) {
            missingId = R.id.tv_date
            val date = ViewBindings.findChildViewById<View>(view, R.id.tv_date) as AppCompatTextView?
            if (date != null) {
                missingId = R.id.tv_temp_range
                val tempRange = ViewBindings.findChildViewById<View>(view, R.id.tv_temp_range) as AppCompatTextView?
                if (tempRange != null) {
                    missingId = R.id.tv_weather_desc
                    val weatherDesc = ViewBindings.findChildViewById<View>(view, R.id.tv_weather_desc) as AppCompatTextView?
                    if (weatherDesc != null) {
                        missingId = R.id.tv_weekday
                        val weekday = ViewBindings.findChildViewById<View>(view, R.id.tv_weekday) as AppCompatTextView?
                        if (weekday != null) {
                            // The root must be a LinearLayout for this cast; the trailing 3 is
                            // passed to the binding unchanged.
                            return DailyWeatherViewHolder(
                                AudioPlayerBinding(view as LinearLayout, weatherIcon, date, tempRange, weatherDesc, weekday, 3)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as DailyWeatherViewHolder
        // Null items leave the row as it was; items of any other type fail the cast.
        val it = item as DailyWeatherSummary? ?: return

        with(holder.binding) {
            (endTime as AppCompatTextView).text = it.date
            nowText.setText(it.week)
            (seekbarPlayer as AppCompatTextView).setText(it.weatherDesc)
            // startTime receives tempRange, and the following line uses dayIndex directly as a
            // drawable resource id for playButton.
            startTime.text = it.tempRange
            (playButton as AppCompatImageView).setImageResource(it.dayIndex)
        }
    }
}
