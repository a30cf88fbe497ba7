/*
 * Inflates search result rows, finds their two text views by id, and fills those views with a
 * CityItem's title and subtitle. onCreate builds the binding once per row view. onBind then only
 * swaps texts, so the id lookups happen only when a row is created.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.airquality.StateTransform
import app.binding.DualTextBinding
import app.citysearch.CityItem
import app.ui2.BaseListAdapter
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class CitySearchAdapter(val listener: ((Any, Int) -> Unit)?): BaseListAdapter() {

    init {
        itemListener = com.google.firebase.sessions.MultiPurposeListener(this, 6)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, value: Any?) {
        holder as CitySearchViewHolder
        // A null item leaves the texts from the holder's previous binding in place.
        val item = value as CityItem?
        if (item != null) {
            holder.binding.secondText.text = item.title
            holder.binding.firstText.text = item.subtitle
        }
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_city_search, parent, false)
        // Tracks which lookup is in progress, so the exception below names the first view the
        // layout lacks.
        var missingId = R.id.tv_subtitle
        val tvSubtitle = ViewBindings.findChildViewById<View>(root, R.id.tv_subtitle) as AppCompatTextView?
        if (tvSubtitle != null) {
            missingId = R.id.tv_title
            val tvTitle = ViewBindings.findChildViewById<View>(root, R.id.tv_title) as AppCompatTextView?
            if (tvTitle != null) {
                val layout = root as LinearLayout
                val binding = DualTextBinding(
                    layout,
                    tvSubtitle,
                    tvTitle,
                    1
                )

                // Every click builds a new StateTransform(26) and calls it with the clicked row
                // view.
                layout.setOnClickListener { StateTransform(26)(it) }

                return CitySearchViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }
}
