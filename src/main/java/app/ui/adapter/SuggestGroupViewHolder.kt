package app.ui.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentSwitchBinding

/**
 * The binding's root must be a CardView, or construction throws ClassCastException.
 */
class SuggestGroupViewHolder(val binding: ContentSwitchBinding): RecyclerView.ViewHolder(binding.root as CardView)
