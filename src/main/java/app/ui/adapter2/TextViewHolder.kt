/*
 * Keeps the binding of a unit type row, rooted at its layout view.
 */
package app.ui.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUnitTypeBinding

class TextViewHolder(val binding: ItemUnitTypeBinding): RecyclerView.ViewHolder(binding.layout)
