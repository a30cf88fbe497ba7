/*
 * Builds and fills the menu's header row. createViewHolder inflates item_menu_header, checks each
 * required child in turn and wraps them in a TimeSettingsBinding held by a MenuHeaderViewHolder.
 * bindViewHolder then writes a MenuHeaderItem's city and current weather into those binding
 * fields. The city-operate icon's click listener is registered once, when the adapter is
 * constructed.
 */
package app.mainmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeSettingsBinding
import app.home.PageActionHandler
import app.ui2.BaseDelegateAdapter
import app.mainmenu.CityOperateClickListener
import app.util.collect.ListUtils
import app.util2.WeatherUtils
import app.weather.model2.DailyForecast
import app.ui.cityOperateIcon
import app.ui.isDaytime
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class MenuHeaderAdapter(val onFollow: PageActionHandler) : BaseDelegateAdapter() {
    init {
        // Registered in init and keyed by the icon's view id, not set anew on each bind.
        addClickListener(R.id.iv_city_operate, CityOperateClickListener(this, 2))
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_menu_header, parent, false)
        // id is set before each lookup, so the exception below names the first child that is
        // missing.
        var id = R.id.iv_city_operate
        val ivCityOperate = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_city_operate) as AppCompatImageView?
        if (ivCityOperate != null) {
            id = R.id.iv_img
            val ivImg = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_img) as AppCompatImageView?
            if (ivImg != null) {
                id = R.id.ll_weather_info
                if (ViewBindings.findChildViewById<android.view.View>(view, R.id.ll_weather_info) as LinearLayout? != null) {
                    id = R.id.tv_city_name
                    val tvCityName = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_city_name) as TextView?
                    if (tvCityName != null) {
                        id = R.id.tv_temp
                        val tvTemp = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_temp) as TextView?
                        if (tvTemp != null) {
                            id = R.id.tv_temp_range
                            val tvTempRange = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_temp_range) as TextView?
                            if (tvTempRange != null) {
                                id = R.id.tv_weather
                                val tvWeather = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_weather) as AppCompatTextView?
                                if (tvWeather != null) {
                                    // The argument order decides which binding field each view
                                    // lands in. bindViewHolder writes to those fields by name, so
                                    // the two must change together.
                                    return MenuHeaderViewHolder(
                                        TimeSettingsBinding(
                                            view as ConstraintLayout,
                                            ivCityOperate,
                                            ivImg,
                                            tvCityName,
                                            tvTemp,
                                            tvTempRange,
                                            tvWeather,
                                            3
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if tv_temp is absent, id was last set
        // to R.id.tv_temp and that name is reported.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        val vh = holder as MenuHeaderViewHolder
        // For a null item nothing below runs, so the views keep whatever an earlier bind put in
        // them.
        val data = item as MenuHeaderItem? ?: return
        // The first image view is clickable only while the city's isEnabled is false. Its image
        // comes from cityOperateIcon for the same city.
        val binding = vh.binding
        (binding.primarySwitch as AppCompatImageView).isClickable = !data.city.isEnabled
        (binding.divider as TextView).text = data.city.name
        val img = cityOperateIcon(data.city)
        (binding.primarySwitch as AppCompatImageView).setImageResource(img)
        val weather = data.weather
        // openCode is null when there is no current reading, and that null is passed on to the
        // icon and description lookups.
        val openCode = weather.current?.openCode
        // The day flag comes from the city and selects the icon variant together with openCode.
        val isDay = isDaytime(data.city)
        val resId = WeatherUtils.getWeatherIconRes(description = openCode, isDay = isDay)
        (binding.secondarySwitch as AppCompatImageView).setImageResource(resId)
        // Both openCode and code are passed, and either may be null.
        val description = WeatherUtils.getWeatherDescription(
            weather.current?.openCode,
            weather.current?.code
        )
        (binding.title as AppCompatTextView).text = description
        (binding.startWheel as TextView).text =
            WeatherUtils.formatTemperatureWithUnit(weather.current?.temperature, "--")
        (binding.endWheel as TextView).text = (ListUtils.firstOrNull(weather.dailyForecasts) as DailyForecast?)?.let {
            // Only the first daily forecast is formatted. When ListUtils.firstOrNull yields null,
            // the safe call leaves the text null.
            WeatherUtils.formatHighLowTemperature(it.temperature)
        }
    }
}
