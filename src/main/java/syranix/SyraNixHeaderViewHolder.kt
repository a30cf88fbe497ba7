/*
 * Holds the header row's binding, so the adapter can reach its description view.
 */
package syranix

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUnitTypeBinding

class SyraNixHeaderViewHolder(val binding: ItemUnitTypeBinding) : RecyclerView.ViewHolder(binding.root)
