/*
 * Lists one day's metric rows with at most one row expanded to show its explanation.
 * onCreateViewHolder inflates the item layout and binds it by hand, failing with the missing
 * child's resource name. Each holder routes row clicks to DetailClickListener, which updates
 * selectedPosition and notifies the old and new rows with a payload string. The payload overload
 * recognises that string and only animates the expansion; any other update goes through the base
 * class.
 */
package dailydetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.weather.forecast.dailyalert.R
import app.binding.TimeSettingsBinding
import app.weather.daily.DailyDetailMetricRow

class MetricAdapter : BaseQuickAdapter<DailyDetailMetricRow, MetricViewHolder>() {
    /**
     * This is the index of the expanded row, and -1 means none. Starting at 0 opens the first row
     * before any tap. setMetrics does not reset it, so a new list keeps the same index open.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): MetricViewHolder {
        val binding = run {
            // The view is inflated without being attached, because RecyclerView adds the row
            // itself.
            val view = LayoutInflater.from(parent.context).inflate(com.weather.forecast.dailyalert.R.layout.item_daily_detail_metric, parent, false)
            // Each required child is looked up in turn; the first missing one is reported by ID.
            var missingId = R.id.iv_expand
            val expandIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_expand) as AppCompatImageView?
            if (expandIcon != null) {
                missingId = R.id.iv_icon
                val icon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_icon) as AppCompatImageView?
                if (icon != null) {
                    missingId = R.id.row_header
                    val header = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.row_header) as LinearLayout?
                    if (header != null) {
                        missingId = R.id.tv_explanation
                        val explanation = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_explanation) as TextView?
                        if (explanation != null) {
                            missingId = R.id.tv_name
                            val name = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_name) as TextView?
                            if (name != null) {
                                missingId = R.id.tv_value
                                val value = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_value) as AppCompatTextView?
                                if (value != null) {
                                    return@run TimeSettingsBinding(view as LinearLayout, expandIcon, icon, header, explanation, name, value, 1)
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // The holder receives this adapter so its click listener can change selectedPosition and
        // notify rows.
        return MetricViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: MetricViewHolder, position: Int, item: DailyDetailMetricRow?) {
        val metricHolder = holder
        // The row is read from items by position, so the nullable item argument is not relied on.
        val item = items[position]
        val isExpanded = position == selectedPosition
        val binding = metricHolder.binding
        binding.secondarySwitch.setImageResource(item.iconRes)
        binding.endWheel.text = item.name
        binding.title.text = item.value
        // explanationResId is a string resource, resolved through the row's own context.
        binding.startWheel.text = binding.root.context.getString(item.explanationResId)
        // A full bind sets the expanded state without animation, so recycled rows show the right
        // state at once.
        metricHolder.setExpanded(isExpanded, false)
    }

    override fun onBindViewHolder(holder: MetricViewHolder, position: Int, item: DailyDetailMetricRow?, payloads: List<Any>) {
        val metricHolder = holder
        // Only the expand payload animates, and it leaves the texts untouched. For example, after
        // tapping row 5 while row 2 is open, both rows pass through here.
        if (payloads.contains("97e4uJ5UP80IKGv")) {
            metricHolder.setExpanded(position == selectedPosition, true)
        } else {
            super.onBindViewHolder(metricHolder, position, item, payloads)
        }
    }

    /** Shows the metric rows of one day. */
    fun setMetrics(rows: List<DailyDetailMetricRow>) = submitList(rows)
}
