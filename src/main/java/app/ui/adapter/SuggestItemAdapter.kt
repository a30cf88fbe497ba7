/*
 * Renders one city suggestion row inside a group card, with a name line and an "admin, country"
 * line taken from a remote City. Each row's views are looked up by id and a click handler is set
 * on the row root when it is created. The row is then rebound as the nested list scrolls.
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
import app.remote.City
import app.ui2.BaseListAdapter
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class SuggestItemAdapter(val spanCount: Int, val listener: ((Any, Int) -> Unit)?): BaseListAdapter() {

    init {
        itemListener = com.google.firebase.sessions.MultiPurposeListener(this, 7)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, value: Any?) {
        holder as SuggestItemViewHolder
        // A null city or a null location sets the name text to null; only an empty location
        // switches to subLocation, which in turn falls back to an empty string.
        val city = value as City?
        // An empty name falls back to the secondary location name
        holder.binding.firstText.text =
            if (city != null) city.location?.let { if (it.isEmpty()) city.subLocation ?: "" else it } else null
        val admin = city?.admin?.takeIf { it.isNotEmpty() }
        val country = city?.country?.takeIf { it.isNotEmpty() }
        // Empty or missing parts are dropped before joining: an empty admin with country FR gives
        // FR, and neither part gives an empty text.
        holder.binding.secondText.text = listOfNotNull(admin, country).joinToString(", ")
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_city_suggest_group_item, parent, false)
        var missingId = R.id.tv_name
        val tvName = ViewBindings.findChildViewById<View>(view, R.id.tv_name) as AppCompatTextView?
        if (tvName != null) {
            missingId = R.id.tv_subfix
            val tvSubfix = ViewBindings.findChildViewById<View>(view, R.id.tv_subfix) as AppCompatTextView?
            if (tvSubfix != null) {
                val layout = view as LinearLayout
                val binding = DualTextBinding(
                    layout,
                    tvName,
                    tvSubfix,
                    2
                )

                // Each click builds a new StateTransform(27) and calls it with the clicked row.
                layout.setOnClickListener { StateTransform(27)(it) }

                return SuggestItemViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
