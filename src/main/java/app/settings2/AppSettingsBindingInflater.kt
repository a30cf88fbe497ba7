/*
 * Inflates the app-settings screen layout and builds its binding by hand. It finds the
 * reminder-time section and the notify-type section under the screen root, checks that each
 * expected child is present, and wraps the kept children into a TimeSettingsBinding and a
 * HourlyItemBinding. It then adds the units list to build the top-level binding. Any missing id
 * throws a NullPointerException that names the resource, so a layout lacking a view fails here at
 * inflation rather than at first use. Being a function object, it can be passed wherever a
 * (LayoutInflater) -> binding function is expected.
 */
package app.settings2

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import app.binding.MainPanelBinding as ActivityAppSettingsBinding
import app.binding.HourlyItemBinding
import app.binding.TimeSettingsBinding
import com.lorlerio.dailyalert.widgets.TitleBar
import com.lorlerio.dailyalert.widgets.wheel.TimeWheelLayout

object AppSettingsBindingInflater : (LayoutInflater) -> ActivityAppSettingsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAppSettingsBinding {
        // With a null root and attachToRoot false, inflate returns the layout's own root view
        // without attaching it anywhere, so placing it in a window is left to the caller.
        val view = inflater.inflate(R.layout.activity_app_settings, null, false)

        // Lookups under timeView search only that section, which is why view_push_mask can be
        // found again later under the notify-type section as a separate view.
        val timeView = ViewBindings.findChildViewById<android.view.View>(view, R.id.layout_set_notify_reminder)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layout_set_notify_reminder)}")
        // The views from here through tv_reminder are fetched only to check that they exist; the
        // results are thrown away, yet removing any of them from the layout still makes inflation
        // fail.
        ViewBindings.findChildViewById<android.view.View>(timeView, R.id.cl_card) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.cl_card)}")
        ViewBindings.findChildViewById<android.view.View>(timeView, R.id.ll_audio) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.ll_audio)}")
        ViewBindings.findChildViewById<android.view.View>(timeView, R.id.ll_fsi) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.ll_fsi)}")
        // If a view exists under the id but has a different type, the cast throws a
        // ClassCastException instead of reaching the NullPointerException branch.
        val switchAudio = ViewBindings.findChildViewById<android.view.View>(timeView, R.id.switch_audio) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.switch_audio)}")
        val switchFixedTime = ViewBindings.findChildViewById<android.view.View>(timeView, R.id.switch_fixed_time) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.switch_fixed_time)}")
        val switchFsi = ViewBindings.findChildViewById<android.view.View>(timeView, R.id.switch_fsi) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.switch_fsi)}")
        ViewBindings.findChildViewById<android.view.View>(timeView, R.id.tv_broadcast) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.tv_broadcast)}")
        ViewBindings.findChildViewById<android.view.View>(timeView, R.id.tv_notification) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.tv_notification)}")
        ViewBindings.findChildViewById<android.view.View>(timeView, R.id.tv_reminder) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.tv_reminder)}")
        val pushMask = ViewBindings.findChildViewById<android.view.View>(timeView, R.id.view_push_mask)
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.view_push_mask)}")
        val wheelToday = ViewBindings.findChildViewById<android.view.View>(timeView, R.id.wheel_time_today) as TimeWheelLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.wheel_time_today)}")
        val wheelTomorrow = ViewBindings.findChildViewById<android.view.View>(timeView, R.id.wheel_time_tomorrow) as TimeWheelLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.wheel_time_tomorrow)}")
        // The section root is cast to LinearLayout, so the reminder-time section's root view must
        // be of that type.
        val timeSettings =             TimeSettingsBinding(
                timeView as LinearLayout,
                switchAudio,
                switchFixedTime,
                switchFsi,
                pushMask,
                wheelToday,
                wheelTomorrow
            )

        // The notify-type section is looked up from the screen root, not from timeView, in the
        // same way as the first section.
        val notifyView = ViewBindings.findChildViewById<android.view.View>(view, R.id.layout_set_notify_type)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layout_set_notify_type)}")
        val listView = ViewBindings.findChildViewById<android.view.View>(notifyView, R.id.rv_list) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.rv_list)}")
        val mainSwitch = ViewBindings.findChildViewById<android.view.View>(notifyView, R.id.switch_notify_main) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.switch_notify_main)}")
        ViewBindings.findChildViewById<android.view.View>(notifyView, R.id.tv_main_switch) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.tv_main_switch)}")
        val notifyPushMask = ViewBindings.findChildViewById<android.view.View>(notifyView, R.id.view_push_mask)
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.view_push_mask)}")
        // This cast needs the notify-type section's root to be a ConstraintLayout; the last
        // argument is passed as the literal 2.
        val hourlyBinding =             HourlyItemBinding(
                notifyView as ConstraintLayout,
                listView,
                mainSwitch,
                notifyPushMask,
                2
            )

        // The units list sits directly under the screen root, not inside either section.
        val unitsView = ViewBindings.findChildViewById<android.view.View>(view, R.id.rv_units) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rv_units)}")

        // The title bar must exist, but it is not kept in the returned binding.
        ViewBindings.findChildViewById<android.view.View>(view, R.id.title_bar) as TitleBar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title_bar)}")

        // The screen root must be a LinearLayout; the returned binding holds both section bindings
        // and the units list.
        return ActivityAppSettingsBinding(
            view as LinearLayout,
            timeSettings,
            hourlyBinding,
            unitsView
        )
    }
}
