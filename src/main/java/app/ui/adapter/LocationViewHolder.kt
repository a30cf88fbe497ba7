package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.DualTextBinding

/**
 * Holds a location row's two-text binding; its root becomes the item view.
 */
class LocationViewHolder(val binding: DualTextBinding) : RecyclerView.ViewHolder(binding.root)
