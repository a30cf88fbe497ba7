/*
 * Keeps the row binding so the adapter can set the row's text.
 */
package app.ui.base

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUnitTypeBinding

class DevViewHolder(val binding: ItemUnitTypeBinding) : RecyclerView.ViewHolder(binding.root)
