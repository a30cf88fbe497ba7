/*
 * Shows a list of weather warnings. createViewHolder inflates item_warn_weather, finds tv_content
 * and then tv_title, and wraps them with the LinearLayout root in a SectionHeaderBinding held by a
 * WarnViewHolder. bindItem casts the item to LocationEntry and copies its title and content into
 * the binding.
 */
package app.adapters

import android.view.View
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionHeaderBinding
import app.ui2.BaseListAdapter
import app.weather.model2.LocationEntry
import com.weather.forecast.dailyalert.R

class WarnAdapter : BaseListAdapter() {

    override fun createViewHolder(
        parent: Context,
        viewGroup: ViewGroup,
        itemViewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent).inflate(R.layout.item_warn_weather, viewGroup, false)
        // missingId follows the lookup in progress, so a missing tv_title is reported as tv_title
        // even though tv_content was found.
        var missingId = R.id.tv_content
        val contentView = ViewBindings.findChildViewById<View>(root, R.id.tv_content) as TextView?
        if (contentView != null) {
            missingId = R.id.tv_title
            val titleView = ViewBindings.findChildViewById<View>(root, R.id.tv_title) as TextView?
            if (titleView != null) {
                val binding = SectionHeaderBinding(root as LinearLayout, contentView, titleView, 1)
                return WarnViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        val viewHolder = holder as WarnViewHolder
        // Null data returns early and leaves the row's texts unchanged.
        val item = data as LocationEntry? ?: return
        with(viewHolder.binding) {
            with(viewHolder.binding) {
                titleText.text = item.title
                moreText.text = item.content
            }
        }

    }

}
