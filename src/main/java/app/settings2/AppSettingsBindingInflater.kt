package app.settings2

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.m_2
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityAppSettingsBinding
import app.binding.HourlyItemBinding
import app.binding.TimeSettingsBinding
import com.lorlerio.dailyalert.widgets.TitleBar
import com.lorlerio.dailyalert.widgets.wheel.TimeWheelLayout

/**
 * A function from LayoutInflater to the binding, so it can be passed wherever a (LayoutInflater)
 * -> ActivityAppSettingsBinding is expected.
 */
object AppSettingsBindingInflater : (LayoutInflater) -> ActivityAppSettingsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityAppSettingsBinding {
        // Inflated with no parent and not attached; the caller must attach the returned root
        // itself.
        val view = inflater.inflate(R.layout.activity_app_settings, null, false)

        // Every required child is checked here. A missing ID throws NullPointerException naming
        // the resource, so a layout mismatch fails at inflation, not at first use.
        val timeView = m_2.j(R.id.layout_set_notify_reminder, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layout_set_notify_reminder)}")
        // Several lookups exist only for this check; their results are not kept in any binding.
        m_2.j(R.id.cl_card, timeView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.cl_card)}")
        m_2.j(R.id.ll_audio, timeView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.ll_audio)}")
        m_2.j(R.id.ll_fsi, timeView) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.ll_fsi)}")
        val switchAudio = m_2.j(R.id.switch_audio, timeView) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.switch_audio)}")
        val switchFixedTime = m_2.j(R.id.switch_fixed_time, timeView) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.switch_fixed_time)}")
        val switchFsi = m_2.j(R.id.switch_fsi, timeView) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.switch_fsi)}")
        m_2.j(R.id.tv_broadcast, timeView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.tv_broadcast)}")
        m_2.j(R.id.tv_notification, timeView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.tv_notification)}")
        m_2.j(R.id.tv_reminder, timeView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.tv_reminder)}")
        // view_push_mask is looked up here under timeView and again below under notifyView. Each
        // lookup is scoped to its own parent, so both layouts must contain this ID.
        val pushMask = m_2.j(R.id.view_push_mask, timeView)
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.view_push_mask)}")
        val wheelToday = m_2.j(R.id.wheel_time_today, timeView) as TimeWheelLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.wheel_time_today)}")
        val wheelTomorrow = m_2.j(R.id.wheel_time_tomorrow, timeView) as TimeWheelLayout?
            ?: throw NullPointerException("Missing required view with ID: ${timeView.resources.getResourceName(R.id.wheel_time_tomorrow)}")
        // The cast throws ClassCastException if the root of this layout stops being a
        // LinearLayout.
        val timeSettings =             TimeSettingsBinding(
                timeView as LinearLayout,
                switchAudio,
                switchFixedTime,
                switchFsi,
                pushMask,
                wheelToday,
                wheelTomorrow
            )

        val notifyView = m_2.j(R.id.layout_set_notify_type, view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.layout_set_notify_type)}")
        val listView = m_2.j(R.id.rv_list, notifyView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.rv_list)}")
        val mainSwitch = m_2.j(R.id.switch_notify_main, notifyView) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.switch_notify_main)}")
        m_2.j(R.id.tv_main_switch, notifyView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.tv_main_switch)}")
        val notifyPushMask = m_2.j(R.id.view_push_mask, notifyView)
            ?: throw NullPointerException("Missing required view with ID: ${notifyView.resources.getResourceName(R.id.view_push_mask)}")
        // notifyView must be a ConstraintLayout, or this cast throws.
        val hourlyBinding =             HourlyItemBinding(
                notifyView as ConstraintLayout,
                listView,
                mainSwitch,
                notifyPushMask,
                2
            )

        // rv_units and title_bar are searched from the activity root, not inside either nested
        // layout.
        val unitsView = m_2.j(R.id.rv_units, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rv_units)}")

        // The title bar is only checked, not stored.
        m_2.j(R.id.title_bar, view) as TitleBar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title_bar)}")

        // The activity root must be a LinearLayout.
        return ActivityAppSettingsBinding(
            view as LinearLayout,
            timeSettings,
            hourlyBinding,
            unitsView
        )
    }
}
