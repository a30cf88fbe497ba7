/*
 * Supplies a footer row that holds a single more image. createViewHolder inflates the footer
 * layout against the list's ViewGroup without attaching it, so the layout parameters from XML are
 * kept, and it throws if iv_more is absent. Clicks on that image go to a ClickDispatcher built
 * with this adapter and 1. bindItem does nothing because the footer carries no data.
 */
package app.adapters

import android.view.View
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZoomControlBinding
import app.flow2.ClickDispatcher
import app.ui2.BaseDelegateAdapter
import com.weather.forecast.dailyalert.R

class MoreFooterAdapter(val onMoreClick: () -> Unit) : BaseDelegateAdapter() {

    override fun createViewHolder(
        parent: Context,
        viewGroup: ViewGroup,
        itemViewType: Int
    ): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent)
            .inflate(R.layout.item_weather_chat_footer, viewGroup, false)
        val moreView = ViewBindings.findChildViewById<View>(root, R.id.iv_more) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.iv_more)
            )
        val layout = root as LinearLayout
        val binding = ZoomControlBinding(layout, moreView, 2)
        moreView.setOnClickListener(ClickDispatcher(this, 1))
        return FooterViewHolder(layout)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?) {
        // The footer shows no item data.
    }

}
