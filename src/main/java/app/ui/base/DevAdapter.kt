/*
 * Shows each PushType entry's name in a row. A click action built from the holder and this adapter
 * is attached once for each created view.
 */
package app.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.DevClickAction as ActionDispatcher
import app.alert.PushType
import app.binding.ItemUnitTypeBinding
import app.popup.ActionHandler
import kotlin.enums.EnumEntries

class DevAdapter(val onClick: (PushType) -> Any?, val data: EnumEntries<PushType>) :
    RecyclerView.Adapter<DevViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevViewHolder {
        val binding = ItemUnitTypeBinding.inflate(LayoutInflater.from(parent.context), parent)
        val holder = DevViewHolder(binding)
        // Attaching here rather than in onBindViewHolder means a recycled holder keeps its single
        // action instead of getting a new one on every bind.
        binding.root.setClickAction(ActionDispatcher(1, holder, this))
        return holder
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: DevViewHolder, position: Int) {
        holder.apply {
            val type = data[position]
            binding.unitText.text = type.name
      }
    }

}
