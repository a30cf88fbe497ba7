/*
 * Shows one row per PlaceItem and marks the picked one selected. A tap goes through the base
 * adapter's item listener, set in init, then through onSelected to the onPick callback. Rows are
 * created without their own holder class, so each bind looks its title and subtitle views up
 * again.
 */
package app.airquality

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener
import com.weather.forecast.dailyalert.R

/**
 * The nearby places of the position-adjust screen; the picked one is shown selected and a tap
 * hands the [PlaceItem] to [onPick].
 */
class PositionAdjustAdapter(private val onPick: (Any) -> Unit) : BaseListAdapter() {

    init {
        itemListener = ItemClickListener { _, _, position -> getItemOrNull(position)?.let { onSelected(it) } }
    }

    fun onSelected(item: Any) = onPick(item as PlaceItem)

    override fun onCreateHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_location, parent, false)) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        // A null item leaves the row as it was. An item that is not a PlaceItem makes the cast
        // throw.
        val place = item as PlaceItem? ?: return
        holder.itemView.isSelected = place.selected
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = place.title
        holder.itemView.findViewById<TextView>(R.id.tv_subtitle).text = place.subTitle
    }
}
