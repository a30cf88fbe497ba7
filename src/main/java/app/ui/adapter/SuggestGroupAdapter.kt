/*
 * Shows suggestion groups as cards, each with a title and a nested list of cities drawn by
 * SuggestItemAdapter. onCreate creates one nested adapter and one divider per card. onBind then
 * only replaces the title and submits the group's cities to that adapter, so recycled cards reuse
 * their nested lists.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentSwitchBinding
import app.citysearch.CityGroup
import app.ui.dividerDecoration
import app.ui2.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class SuggestGroupAdapter(val listener: ((Any, Int) -> Unit)?): BaseListAdapter() {

    /**
     * Reads the group's position field as this row's span size; an entry that is not a CityGroup
     * throws ClassCastException.
     */
    override fun spanSize(position: Int, list: List<Any>): Int {
        return (list[position] as CityGroup).position
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, value: Any?) {
        holder as SuggestGroupViewHolder
        // Groups with no cities collapse the whole card to GONE instead of showing an empty title.
        val item = value as CityGroup?
        if (item != null) {
            (holder.binding.root as CardView).visibility =
                if (item.cities.isEmpty()) View.GONE else View.VISIBLE

            // The nested adapter is matched with as?, so a list holding any other adapter keeps
            // its old content.
            holder.binding.apply {
                (second as AppCompatTextView).text = item.title
                ((first as RecyclerView).adapter as? SuggestItemAdapter)?.submitList(item.cities)
            }
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city_suggest_group, parent, false)
        var missingId = R.id.rv_list
        val rvList = ViewBindings.findChildViewById<View>(view, R.id.rv_list) as RecyclerView?
        if (rvList != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as AppCompatTextView?
            if (tvTitle != null) {
                val binding = ContentSwitchBinding(
                    view as CardView,
                    rvList,
                    tvTitle,
                    2
                )

                val holder = SuggestGroupViewHolder(binding)

                // The view type is passed on as the nested adapter's spanCount, and the outer
                // click listener is shared with it.
                rvList.adapter = SuggestItemAdapter(viewType, listener)
                // Divider sizes scale with screen density: at density 2.0 the values passed are 2,
                // 32 and 32 pixels.
                val dp = context.resources.displayMetrics.density
                rvList.addItemDecoration(dividerDecoration(
                    context,
                    R.color.c4,
                    dp.toInt(),
                    (16 * dp).toInt(),
                    (16 * dp).toInt()
                ))

                return holder
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
