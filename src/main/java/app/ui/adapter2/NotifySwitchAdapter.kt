/*
 * Shows notification setting rows, each with a title, a subtitle and a switch bound from a
 * SetNotifyItem, in a delegate adapter diffed with ItemDiffCallback(0). A full bind sets the texts
 * and the switch state, then attaches a listener that carries this adapter and the item. A bind
 * whose first payload is 18 only resets the switch. View holders are built by finding three child
 * views by id in the inflated layout.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.HourlyItemBinding
import app.di.CallbackDispatcher
import app.settings2.SetNotifyItem
import app.ui2.BaseDelegateAdapter
import app.util.collect.ListUtils
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class NotifySwitchAdapter(val onItemCheckedChange: CallbackDispatcher) : BaseDelegateAdapter(ItemDiffCallback(0)) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {

        val viewHolder = holder as NotifySwitchViewHolder
        val item = data as SetNotifyItem? ?: return

        viewHolder.viewBinding.apply {
            (valueView as TextView).text = item.title
            (unitView as TextView).text = item.subtitle

            (iconView as SwitchCompat).isChecked = item.isChecked
            (iconView as SwitchCompat).setOnCheckedChangeListener(CheckedChangeListener(this@NotifySwitchAdapter, item))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?, payloads: List<Any?>) {
        val viewHolder = holder as NotifySwitchViewHolder
        val item = data as SetNotifyItem? ?: return

        val payload = ListUtils.firstPayload(payloads)

        // ItemDiffCallback returns 18 when only isChecked differs; any other payload is passed to
        // the base class.
        if(payload == 18) {
            (viewHolder.viewBinding.iconView as SwitchCompat).isChecked = item.isChecked
        } else {
            super.onBindViewHolder(viewHolder, position, item, payloads)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_set_notify_switch, parent, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.switch_notify_type
        val switchNotifyType = ViewBindings.findChildViewById<View>(view, R.id.switch_notify_type) as SwitchCompat?
        if (switchNotifyType != null) {
            missingId = R.id.tv_subtitle
            val tvSubtitle = ViewBindings.findChildViewById<View>(view, R.id.tv_subtitle) as TextView?
            if (tvSubtitle != null) {
                missingId = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                if (tvTitle != null) {
                    return NotifySwitchViewHolder(HourlyItemBinding(view as LinearLayout, switchNotifyType, tvSubtitle, tvTitle, 5))
                }
            }
        }
        // Reaching this point means one lookup returned null, and missingId names that view. For
        // example, it is tv_subtitle when the switch was found but the subtitle was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
