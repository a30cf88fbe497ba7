/*
 * Turns HourlyDetailsData entries into small icon, name and value rows inflated from
 * item_hourly_details_weather. Creation checks three child views in order and wraps them in a
 * HourlyItemBinding; binding sets the icon and two text fields.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HourlyItemBinding
import app.ui2.BaseListAdapter
import app.weather.ui.HourlyDetailsData
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

/**
 * 详细
 */
class HourlyDetailsAdapter : BaseListAdapter() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hourly_details_weather, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.iv_icon
        val icon = ViewBindings.findChildViewById<View>(view, R.id.iv_icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.tv_name
            val name = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as TextView?
            if (name != null) {
                missingId = R.id.tv_value
                val value = ViewBindings.findChildViewById<View>(view, R.id.tv_value) as AppCompatTextView?
                if (value != null) {
                    val layout = view as LinearLayout
                    // Requires a LinearLayout root; the constant 4 goes to the binding unchanged.
                    return HourlyDetailsViewHolder(HourlyItemBinding(layout, icon, name, value, 4))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val holder = viewHolder as HourlyDetailsViewHolder
        // A null item skips binding; a different item type throws ClassCastException.
        val it = item as HourlyDetailsData? ?: return

        // valueView receives name and nameView receives value, and each cast must match the view
        // type the binding stores.
        with(holder.binding) {
            (iconView as AppCompatImageView).setImageResource(it.iconRes)
            (valueView as TextView).text = it.name
            (nameView as AppCompatTextView).text = it.value
        }
    }
}
