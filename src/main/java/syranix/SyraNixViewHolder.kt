/*
 * Turns the shared container binding into the binding for one widget style. init inflates the one
 * ViewStub that matches the style and binds the inflated view, leaving the other three stubs
 * uninflated. TEXT_1 and PHOTO_1 use their generated bind methods. TEXT_2 and PHOTO_2 go through
 * bindWidget3 and bindWidget4, which look up each child by id and throw naming the first one not
 * found. The result is exposed as the base ViewBinding type, so callers cast it back by style.
 */
package syranix

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextClock
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherHeaderBinding as LayoutSyraNix1Binding
import app.binding.DailyForecastBinding as LayoutSyraNix2Binding
import app.binding.LayoutSyraNix3Binding
import app.binding.LayoutSyraNix4Binding
import app.binding.RainChartBinding
import androidx.viewbinding.ViewBinding as BindingRoot
import app.widget.MenuAction
import com.weather.forecast.dailyalert.R

class SyraNixViewHolder(bind: RainChartBinding, style: MenuAction) : RecyclerView.ViewHolder(bind.root) {
    /**
     * Its concrete class depends on style: one of the four layout bindings chosen in init.
     */
    val binding: BindingRoot

    init {
        // This when has no else, so any new MenuAction entry forces a branch here.
        binding = when (style) {
            // ViewStub.inflate replaces the stub and can run only once. init runs once per holder,
            // so each stub is inflated at most once.
            MenuAction.TEXT_1 -> LayoutSyraNix1Binding.bind(bind.vsSyraNix1.inflate())
            MenuAction.PHOTO_1 -> LayoutSyraNix2Binding.bind(bind.vsSyraNix2.inflate())
            MenuAction.TEXT_2 -> bindWidget3(bind.vsSyraNix3.inflate())
            MenuAction.PHOTO_2 -> bindWidget4(bind.vsSyraNix4.inflate())
        }
    }

    // Looks up each child view in turn; the last id tried names the missing one.
    private fun bindWidget3(view: View): LayoutSyraNix3Binding {
        var id = R.id.btn_tts_play
        run missingId@{
            // as FrameLayout? on a view of another class throws ClassCastException. Only a null
            // lookup reaches return@missingId.
            val btnTtsPlay = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout? ?: return@missingId
            id = R.id.iv_locate
            val ivLocate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_refresh
            // iv_refresh, iv_tts_play, iv_warning and tc_time are required here but not stored in
            // the binding.
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_tts_play
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_warning
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_weather
            val ivWeather = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            // This cast comes after six lookups. A root that is not a LinearLayout throws
            // ClassCastException, even when those lookups succeed.
            val root = view as LinearLayout
            id = R.id.tc_time
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextClock? ?: return@missingId
            id = R.id.tv_city
            val tvCity = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            id = R.id.tv_date
            val tvDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            id = R.id.tv_temp
            val tvTemp = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            id = R.id.tv_temp_desc
            val tvTempDesc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            // Arguments follow the constructor order: root, button, three image or layout views,
            // then four text views.
            return LayoutSyraNix3Binding(root, btnTtsPlay, ivLocate, ivWeather, tvCity, tvDate, tvTemp, tvTempDesc)
        }
        // id is the last one assigned before the failing lookup, so the message names the view
        // that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Looks up each child view in turn; the last id tried names the missing one.
    private fun bindWidget4(view: View): LayoutSyraNix4Binding {
        // These checks match bindWidget3 up to tv_date. Only the last two text views differ.
        var id = R.id.btn_tts_play
        run missingId@{
            val btnTtsPlay = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout? ?: return@missingId
            id = R.id.iv_locate
            val ivLocate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_refresh
            // As in bindWidget3, these four views must exist but are not kept.
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_tts_play
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_warning
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            id = R.id.iv_weather
            val ivWeather = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ImageView? ?: return@missingId
            val root = view as LinearLayout
            id = R.id.tc_time
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextClock? ?: return@missingId
            id = R.id.tv_city
            val tvCity = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            id = R.id.tv_date
            val tvDate = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            // tv_temp_range and tv_weather replace tv_temp and tv_temp_desc from the TEXT_2
            // layout.
            id = R.id.tv_temp_range
            val tvTempRange = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            id = R.id.tv_weather
            val tvWeather = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as TextView? ?: return@missingId
            // PHOTO_2 rows in the adapter write to these last two views, as weatherTextNoBold and
            // weatherDesc.
            return LayoutSyraNix4Binding(root, btnTtsPlay, ivLocate, ivWeather, tvCity, tvDate, tvTempRange, tvWeather)
        }
        // As in bindWidget3, this names the first id whose lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
