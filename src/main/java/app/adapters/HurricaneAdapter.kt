/*
 * Builds and fills hurricane list rows from the item_hurricane layout. onCreateViewHolder inflates
 * the layout, checks that every expected child view exists, and wraps the root and four text views
 * in a RainChartBinding held by a HeaderLayoutViewHolder. onBindViewHolder later writes an item's
 * title, type, distance and speed into four fields of that binding. Binding only works on holders
 * made by this adapter's onCreateViewHolder, because it casts to HeaderLayoutViewHolder.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.binding.RainChartBinding
import app.ui2.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class HurricaneAdapter : BaseListAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // Throws ClassCastException for any holder that onCreateViewHolder here did not create.
        holder as HeaderLayoutViewHolder
        // A null item is allowed, and it leaves the recycled holder showing whatever the previous
        // binding wrote.
        val model = item as HurricaneItem?
        model?.let {
            holder.binding.apply {
                (rainForecast as AppCompatTextView).text = it.title
                (chart as AppCompatTextView).text = it.type

                (tempMinData as AppCompatTextView).text = it.distance
                (temp as AppCompatTextView).text = it.speed
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, so attaching here
        // would add it to parent twice.
        val view = LayoutInflater.from(context).inflate(R.layout.item_hurricane, parent, false)
        // Every required child view is looked up; the id of the first missing one is reported.
        var missingId = R.id.group
        if (ViewBindings.findChildViewById<Group>(view, R.id.group) != null) {
            missingId = R.id.iv_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon) != null) {
                missingId = R.id.ll_distance
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_distance) != null) {
                    missingId = R.id.ll_location
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_location) != null) {
                        missingId = R.id.ll_wind_speed
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_wind_speed) != null) {
                            missingId = R.id.tv_distance
                            // Only tv_distance, tv_subtitle, tv_title and tv_wind_speed are kept;
                            // the other views are checked for presence only.
                            val tvDistance = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_distance)
                            if (tvDistance != null) {
                                missingId = R.id.tv_loc
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_loc) != null) {
                                    missingId = R.id.tv_subtitle
                                    val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_subtitle)
                                    if (tvSubtitle != null) {
                                        missingId = R.id.tv_time
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_time) != null) {
                                            missingId = R.id.tv_title
                                            val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                                            if (tvTitle != null) {
                                                missingId = R.id.tv_wind_speed
                                                val tvWindSpeed = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_wind_speed)
                                                if (tvWindSpeed != null) {
                                                    // The root itself must be a ConstraintLayout, or
                                                    // this cast throws.
                                                    val layout = view as ConstraintLayout
                                                    val binding = RainChartBinding(layout, tvDistance, tvSubtitle, tvTitle, tvWindSpeed)
                                                    return HeaderLayoutViewHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
