/*
 * Shows one widget preview per StyleInfoPair item. The ordinal of the item's MenuAction style is
 * its view type, and onCreateViewHolder maps that ordinal back to the style. It inflates a shared
 * container holding an add button and four view stubs, then hands it to SyraNixViewHolder, which
 * inflates only the stub for that style. onBindViewHolder casts the holder's binding to that
 * style's binding class and fills it from the pair's info.
 */
package syranix

import app.flow2.setDebouncedClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ads6.AdUtils
import app.binding.WeatherHeaderBinding as LayoutSyraNix1Binding
import app.binding.DailyForecastBinding as LayoutSyraNix2Binding
import app.binding.LayoutSyraNix3Binding
import app.binding.LayoutSyraNix4Binding
import app.binding.RainChartBinding
import app.home.PageActionHandler
import app.mainmenu.MenuCallback
import app.ui2.BaseListAdapter
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.model2.CurrentWeather
import app.widget.MenuAction
import app.widgets.StyleInfoPair
import com.weather.forecast.dailyalert.R

class SyraNixAdapter(val onItemClick: PageActionHandler) : BaseListAdapter() {

    /**
     * onCreateViewHolder reverses this ordinal through MenuAction.entries, so the enum order must
     * match on both sides. An item that is not a StyleInfoPair throws ClassCastException.
     */
    override fun getItemViewType(index: Int, list: List<*>): Int {
        return (list[index] as StyleInfoPair).style.ordinal
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, index: Int, item: Any?) {
        // This cast holds because onCreateViewHolder only returns SyraNixViewHolder. A null item
        // is skipped by the ?.let below and leaves the row unchanged.
        val holder = h as SyraNixViewHolder
        (item as StyleInfoPair?)?.let { pair ->
            val style = pair.style
            val info = pair.info
            // The holder was created for the same style as this view type, so each cast below
            // matches the stub it inflated.
            when (style) {
                MenuAction.TEXT_1 -> AdUtils.bindInfoView(holder.binding as LayoutSyraNix1Binding, info)
                MenuAction.PHOTO_1 -> AdUtils.bindDetailView(holder.binding as LayoutSyraNix2Binding, info)
                MenuAction.TEXT_2 -> {
                    val city: String = info.city
                    val desc: String = info.weatherDesc
                    // This value is passed to setImageResource, so it must be a drawable resource
                    // id.
                    @DrawableRes val icon: Int = info.temperature
                    val weather: CurrentWeather? = info.today
                    // This is null when info.today is null.
                    val tempText: String? = weather?.let { WeatherUtils.formatTemperatureWithUnit(it, "--") }

                    (holder.binding as LayoutSyraNix3Binding).apply {
                        locationText.text = city
                        ivLocate.isVisible = city.isNotEmpty()
                        currentTemp.text = tempText
                        // The date comes from the time of binding, so it changes only when the row
                        // is bound again.
                        dateText.text = DateUtils.formatDateLong(System.currentTimeMillis())
                        weatherIcon.setImageResource(icon)
                        weatherDesc.text = WeatherUtils.getTemperatureUnitSymbol() + "\n" + desc
                        currentTemp.text = WeatherUtils.formatTemperature(weather, "--")
                        weatherText.text = desc
                        // An empty string is written when wind is null, so a recycled row never
                        // keeps an old range.
                        tempRangeText.text = info.wind?.let { WeatherUtils.formatTemperatureRange(it) } ?: ""
                    }
                }
                MenuAction.PHOTO_2 -> {
                    val city: String = info.city
                    val desc: String = info.weatherDesc
                    // As in TEXT_2, this id feeds setImageResource.
                    @DrawableRes val icon: Int = info.temperature

                    (holder.binding as LayoutSyraNix4Binding).apply {
                        locationText.text = city
                        ivLocate.isVisible = city.isNotEmpty()
                        dateText.text = DateUtils.formatDateLong(System.currentTimeMillis())
                        weatherIcon.setImageResource(icon)
                        // As in TEXT_2, an empty string clears the range when wind is null.
                        weatherTextNoBold.text = info.wind?.let { WeatherUtils.formatTemperatureRange(it) } ?: ""
                        weatherDesc.text = desc
                        tempText.text = WeatherUtils.formatTemperatureWithUnit(info.today, "--")
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type outside 0 until entries.size throws IndexOutOfBoundsException.
        val style = MenuAction.entries[viewType]
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_desktop_widget, parent, false)
        // Looks up each child view in turn; the last id tried names the missing one.
        var id = R.id.btn_add
        run missingId@{
            val btnAdd = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as TextView? ?: return@missingId
            id = R.id.vs_desktop_widget1
            val vsSyraNix1 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as ViewStub? ?: return@missingId
            id = R.id.vs_desktop_widget2
            val vsSyraNix2 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as ViewStub? ?: return@missingId
            id = R.id.vs_desktop_widget3
            val vsSyraNix3 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as ViewStub? ?: return@missingId
            id = R.id.vs_desktop_widget4
            val vsSyraNix4 = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, id) as ViewStub? ?: return@missingId
            // The container root must be a LinearLayout, or this cast throws ClassCastException
            // rather than the NullPointerException below.
            val bind = RainChartBinding(root as LinearLayout, btnAdd, vsSyraNix1, vsSyraNix2, vsSyraNix3, vsSyraNix4)
            // The listener is set once, at creation, with this holder's style. Rows only reuse
            // holders of the same view type, so the style never goes stale.
            bind.btnAdd.setDebouncedClickListener { MenuCallback(1, style, this)(it) }
            return SyraNixViewHolder(bind, style)
        }
        // Reached only through return@missingId. At that point id still holds the lookup that
        // returned null.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
