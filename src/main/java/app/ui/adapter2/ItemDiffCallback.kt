/*
 * Compares list rows for RecyclerView diffing, with the constructor's itemType choosing the cast:
 * 0 treats both items as SetNotifyItem, 1 as UnitItem, and any other value as CityItem, so every
 * item passed in must be of that type or the cast throws.
 */
package app.ui.adapter2

import androidx.recyclerview.widget.DiffUtil
import app.city.ui.CityItem
import app.settings2.SetNotifyItem
import app.settings2.UnitItem

class ItemDiffCallback(val itemType: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when(itemType) {
        0 -> (oldItem as SetNotifyItem).equals(newItem as SetNotifyItem)
        1 -> (oldItem as UnitItem).equals(newItem as UnitItem)
        else -> (oldItem as CityItem).equals(newItem as CityItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when(itemType) {
        0 -> (oldItem as SetNotifyItem).category == (newItem as SetNotifyItem).category
        1 -> (oldItem as UnitItem).unitName == (newItem as UnitItem).unitName
        else -> (oldItem as CityItem).city.population == (newItem as CityItem).city.population
    }

    /**
     * Only a change in the check or selection flag yields a payload, so an adapter can redraw just
     * that view; any other content change returns null.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when(itemType) {
        0 -> if ((oldItem as SetNotifyItem).isChecked != (newItem as SetNotifyItem).isChecked) 18 else null
        1 -> if ((oldItem as UnitItem).selected != (newItem as UnitItem).selected) 18 else null
        else -> if ((oldItem as CityItem).isLocated != (newItem as CityItem).isLocated) "atr3YMDju4" else null
    }
}
