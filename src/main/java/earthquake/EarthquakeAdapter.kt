/*
 * Binds Earthquake items into expandable list rows and tracks which single row is expanded.
 * onCreateHolder inflates the row layout, checks each required child view and wraps them in a
 * WeatherDetailBinding held by an EarthquakeViewHolder; onBindItem then fills that binding from
 * the item. A tap handled in init changes selectedPosition and asks for the old and new rows to be
 * rebound, so onBindItem, which compares each position against selectedPosition, rotates the arrow
 * and shows the detail group only on the expanded row. updateEmptyState swaps emptyView in or out
 * as the only row.
 */
package earthquake

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherDetailBinding
import app.model2.Earthquake
import app.numbers.roundTo
import app.ui2.BaseListAdapter
import app.util2.DateUtils
import app.ui2.ItemClickListener
import com.weather.forecast.dailyalert.R

class EarthquakeAdapter(val onSelected: ((Earthquake) -> Unit)? = null) : BaseListAdapter() {
    /**
     * Adapter position of the expanded row, or -1 when none is; written only by the tap listener
     * and read by onBindItem.
     */
    var selectedPosition = -1

    /** The view shown instead of the rows while [updateEmptyState] says the list is empty. */
    @set:JvmName("putEmptyView")
    var emptyView: View? = null

    /** Shows [emptyView] as the only row when [show]; otherwise no empty row. */
    fun updateEmptyState(show: Boolean) = setEmptyView(if (show) emptyView else null)

    init {
        // A tap expands the row (collapsing the one open before) and reports the quake.
        itemListener = ItemClickListener { _, _, position ->
            val earthquake = getItemOrNull(position) as Earthquake? ?: return@ItemClickListener
            val previous = selectedPosition
            // Tapping the open row closes it. Example: with row 2 open, tapping 5 sets 5 and
            // rebinds 2 and 5; tapping 5 again sets -1 and rebinds only 5, since the second check
            // then fails.
            selectedPosition = if (previous == position) -1 else position
            if (previous >= 0) notifyItemChanged(previous)
            if (previous != position) notifyItemChanged(position)
            // Called on every handled tap, whether the row was expanded or collapsed.
            onSelected?.invoke(earthquake)
        }
    }

    /**
     * Every lookup is required: a missing child ID throws NullPointerException naming the
     * resource, and a root that is not a ConstraintLayout fails the cast.
     */
    override fun onCreateHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_earthquake, parent, false)
        val flowTitleTime = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.flow_title_time) as Flow?
        if (flowTitleTime == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.flow_title_time)}")
        val group = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.group) as Group?
        if (group == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.group)}")
        val arrowIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_arrow) as AppCompatImageView?
        if (arrowIcon == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_arrow)}")
        val magIcon = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.iv_mag) as AppCompatImageView?
        if (magIcon == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_mag)}")
        val depthLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ll_depth) as LinearLayout?
        if (depthLayout == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_depth)}")
        val locationLayout = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.ll_location) as LinearLayout?
        if (locationLayout == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ll_location)}")
        val depthText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_depth) as AppCompatTextView?
        if (depthText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_depth)}")
        val locationText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_loc) as AppCompatTextView?
        if (locationText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_loc)}")
        val magText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_mag) as TextView?
        if (magText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_mag)}")
        val timeText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_time) as AppCompatTextView?
        if (timeText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_time)}")
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
        if (titleText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")
        val binding = WeatherDetailBinding(
            view as ConstraintLayout,
            group,
            arrowIcon,
            magIcon,
            depthText,
            locationText,
            magText,
            timeText,
            titleText,
        )
        return EarthquakeViewHolder(binding)
    }

    override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item returns without touching the holder.
        val eq = item as Earthquake? ?: return
        val b = (holder as EarthquakeViewHolder).binding
        b.titleText.text = eq.magnitude.toString()
        b.iconEnd.setImageResource(
            when {
                eq.magnitude >= 6.0 -> R.drawable.ic_map_positioning_high
                eq.magnitude >= 4.5 -> R.drawable.ic_map_positioning_medium
                else -> R.drawable.ic_map_positioning_low
            },
        )
        b.unitText.text = eq.brief
        // A null time is formatted as 0 milliseconds.
        b.valueText.text = DateUtils.timeFormatter.value.format(eq.time ?: 0L)
        // Rebinding after a tap is what updates these two: only the expanded row gets the
        // 180-degree arrow and the visible group.
        b.iconStart.rotation = if (selectedPosition == position) 180f else 0f
        b.group.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        (b.label as TextView).text = eq.formatLocation()
        // A null depth shows as 0.0km.
        b.subtitleText.text = "${eq.depth?.roundTo(1) ?: 0.0}km"
    }
}
