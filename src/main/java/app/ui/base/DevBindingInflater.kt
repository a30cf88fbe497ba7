/*
 * Builds ActivityDevBinding by hand from the activity_dev layout. It looks up each required child
 * by id and fails fast with a NullPointerException that names the missing resource. The
 * tv_notification lookup only checks that the view is present; that view is not kept in the
 * binding.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityDevBinding
import com.weather.forecast.dailyalert.R

object DevBindingInflater {
    fun inflate(inflater: LayoutInflater): ActivityDevBinding {
        // With a null root nothing is attached here. The inflated root must be a LinearLayout, or
        // the cast when building the binding throws ClassCastException.
        val view = inflater.inflate(R.layout.activity_dev, null, false)
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
            ?: throw view.missingView(R.id.rv_list)

        val switchNotifyCondition = view.findViewById<SwitchCompat>(R.id.switch_notify_condition)
            ?: throw view.missingView(R.id.switch_notify_condition)

        val switchNotifyLazy = view.findViewById<SwitchCompat>(R.id.switch_notify_lazy)
            ?: throw view.missingView(R.id.switch_notify_lazy)

        view.findViewById<TextView>(R.id.tv_notification)
            ?: throw view.missingView(R.id.tv_notification)

        return ActivityDevBinding(
            view as LinearLayout,
            rvList,
            switchNotifyCondition,
            switchNotifyLazy
        )
    }

    private fun View.missingView(id: Int): NullPointerException {
        // getResourceName returns the full package:type/entry name, so the message identifies
        // which view is absent.
        val name = resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $name")
    }
}
