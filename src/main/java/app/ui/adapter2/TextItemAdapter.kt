/*
 * Lists unit types as plain text rows. Each UnitTypeItem's name is bound into an inflated
 * ItemUnitTypeBinding, and row clicks go through a listener set up at construction.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUnitTypeBinding
import app.settings2.SettingsClickHandler
import app.settings2.UnitTypeItem
import app.ui2.BaseListAdapter
import com.google.firebase.sessions.MultiPurposeListener
class TextItemAdapter(val click: SettingsClickHandler) : BaseListAdapter() {
    /** The row click handler under the name the item listener reads. */
    val clickListener: SettingsClickHandler get() = click


    init {
        // This runs in init, so every instance has a click listener before any row is bound.
        onItemClickListener = MultiPurposeListener(this, 17)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val textHolder = holder as TextViewHolder
        (data as UnitTypeItem?)?.also {
            textHolder.binding.unitText.text = it.name
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemUnitTypeBinding.inflate(inflater, parent)
        return TextViewHolder(binding)
    }
}
