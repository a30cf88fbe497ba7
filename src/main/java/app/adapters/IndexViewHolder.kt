/*
 * Wraps an AudioPlayerBinding, whose root is cast to ConstraintLayout and serves as the row view.
 */
package app.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioPlayerBinding

class IndexViewHolder(val binding: AudioPlayerBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
