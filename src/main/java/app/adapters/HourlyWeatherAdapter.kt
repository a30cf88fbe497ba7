/*
 * Renders one row per DayWeather from item_hourly_weather, each with a city header, weather icon,
 * text fields and a nested RecyclerView of hourly details. onCreateViewHolder verifies seven child
 * views and builds a TimeSettingsBinding from six of them; onBindViewHolder fills text and icon,
 * hides an empty city header and attaches a fresh HourlyDetailsAdapter holding the day's hours.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeSettingsBinding
import app.ui2.BaseListAdapter
import app.weather.ui.DayWeather
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

/**
 * 天气信息 适配器
 */
class HourlyWeatherAdapter() : BaseListAdapter() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hourly_weather, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.guideline
        // The guideline is only required to exist; it is not kept in the binding.
        if ((ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?) != null) {
            missingId = R.id.iv_weather
            val weatherIcon = ViewBindings.findChildViewById<View>(view, R.id.iv_weather) as AppCompatImageView?
            if (weatherIcon != null) {
                missingId = R.id.rv_weather_info
                val weatherInfo = ViewBindings.findChildViewById<View>(view, R.id.rv_weather_info) as RecyclerView?
                if (weatherInfo != null) {
                    missingId = R.id.tv_day_header
                    val dayHeader = ViewBindings.findChildViewById<View>(view, R.id.tv_day_header) as TextView?
                    if (dayHeader != null) {
                        missingId = R.id.tv_temp
                        val temp = ViewBindings.findChildViewById<View>(view, R.id.tv_temp) as TextView?
                        if (temp != null) {
                            missingId = R.id.tv_time
                            val time = ViewBindings.findChildViewById<View>(view, R.id.tv_time) as TextView?
                            if (time != null) {
                                missingId = R.id.tv_weather_desc
                                val weatherDesc = ViewBindings.findChildViewById<View>(view, R.id.tv_weather_desc) as TextView?
                                if (weatherDesc != null) {
                                    // The root must be a LinearLayout, and the binding receives
                                    // the six views in the order they were looked up.
                                    return HourlyWeatherViewHolder(
                                        TimeSettingsBinding(
                                            view as LinearLayout, weatherIcon, weatherInfo, dayHeader, temp, time, weatherDesc
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as HourlyWeatherViewHolder
        // Null items return early; other item types throw ClassCastException.
        val it = item as DayWeather? ?: return

        // In this block twlNotificationEnd gets time, twlNotificationStart description and
        // timeSettingsSeparator temperature; timeSettingSwitch must be a RecyclerView and gets a
        // new HourlyDetailsAdapter with it.hours on every bind.
        with(holder.binding) {

            // Shown only when city has at least one character; a null or empty city hides the
            // header.
            notificationTitle.isVisible = it.city.isNullOrEmpty().not()

            // orEmpty writes an empty string for a null city, so a reused row does not keep the
            // previous city text.
            notificationTitle.text = it.city.orEmpty()
            (twlNotificationEnd as TextView).text = it.time
            (twlNotificationStart as TextView).text = it.description
            (timeSettingsSeparator as TextView).text = it.temperature
            (notificationSwitch as AppCompatImageView).setImageResource(it.code)

            (timeSettingSwitch as RecyclerView).adapter = HourlyDetailsAdapter().also { adapter ->
                adapter.submitList(it.hours)
            }
        }
    }
}
