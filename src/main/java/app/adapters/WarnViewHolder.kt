/*
 * Keeps the row binding that WarnAdapter fills; its root is the item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.SectionHeaderBinding

class WarnViewHolder(val binding: SectionHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
