/*
 * Row holder keeping the AudioPlayerBinding whose root becomes the item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioPlayerBinding

class DailyChartViewHolder(
    val binding: AudioPlayerBinding
) : RecyclerView.ViewHolder(binding.root)
