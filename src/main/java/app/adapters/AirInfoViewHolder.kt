/*
 * Keeps the row binding that AirInfoAdapter writes into; its root is the item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioPlayerBinding

class AirInfoViewHolder(val binding: AudioPlayerBinding) :
    RecyclerView.ViewHolder(binding.root)
