/*
 * Shows IndexItem rows built from item_index_weather and hands taps to the supplied click action.
 * onCreateViewHolder checks five child views and packs them with the root into an
 * AudioPlayerBinding held by an IndexViewHolder. onBindViewHolder fills that binding from the item
 * and picks which of two views shows the unit, depending on whether the item carries a drawable.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.IndexClickAction as ActionDispatcher
import app.airquality.CallbackDispatcher
import app.binding.AudioPlayerBinding
import app.ui2.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class IndexAdapter(val onClick: ActionDispatcher) : BaseListAdapter() {

    /** A tapped row: its item goes to [onClick]. */
    fun onSelected(item: Any?) = onClick(item)

    init {
        // Replaces the inherited itemListener with a CallbackDispatcher built around this adapter
        // and the value 3.
        itemListener = CallbackDispatcher(this, 3)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_index_weather, parent, false)
        // Every required child view is looked up; the id of the first missing one is reported.
        var missingId = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_icon)
        if (ivIcon != null) {
            missingId = R.id.tv_name
            val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_name)
            if (tvName != null) {
                missingId = R.id.tv_unit
                val tvUnit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_unit)
                if (tvUnit != null) {
                    missingId = R.id.tv_value
                    val tvValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_value)
                    if (tvValue != null) {
                        missingId = R.id.tv_value_level
                        val tvValueLevel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_value_level)
                        if (tvValueLevel != null) {
                            val layout = view as ConstraintLayout
                            // All five views found above go into the binding with the root, and
                            // the trailing 4 is passed as it stands.
                            val binding = AudioPlayerBinding(layout, ivIcon, tvName, tvUnit, tvValue, tvValueLevel, 4)
                            return IndexViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        holder as IndexViewHolder
        val model = item as IndexItem?
        model?.let {
            // Field names do not match the content: playButton gets the icon, endTime the name,
            // seekbarPlayer the value and startTime the unit.
            holder.binding.apply {
                (playButton as AppCompatImageView).setImageResource(it.iconRes)
                endTime.text = it.name
                (seekbarPlayer as AppCompatTextView).text = it.value
                startTime.text = it.unit

                // E.g. with unit "%" and icon null, startTime shows and nowText is gone; with any
                // non-null icon, startTime is gone and nowText shows the unit over the icon, even
                // if the unit is empty.
                val hasUnit = it.unit.isNotEmpty()
                val hasIcon = it.icon != null
                startTime.visibility = if (hasUnit && !hasIcon) View.VISIBLE else View.GONE
                (nowText as AppCompatTextView).visibility = if (!hasIcon) View.GONE else View.VISIBLE

                // Text and background change only while nowText is visible, so a hidden nowText
                // keeps what an earlier item set.
                if (hasIcon) {
                    (nowText as AppCompatTextView).text = it.unit
                    (nowText as AppCompatTextView).setBackgroundDrawable(it.icon)
                }
            }
        }
    }
}
