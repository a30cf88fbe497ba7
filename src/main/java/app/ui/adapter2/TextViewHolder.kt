package app.ui.adapter2

import androidx.recyclerview.widget.H0_2
import app.binding.ItemUnitTypeBinding

/**
 * The view holder wraps the binding's layout as its item view.
 */
class TextViewHolder(val binding: ItemUnitTypeBinding): H0_2(binding.layout)
