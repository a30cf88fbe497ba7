/*
 * Header row holder whose item view is the LoadingBinding root.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingBinding

class DailyHeaderViewHolder(
    val binding: LoadingBinding,
) : RecyclerView.ViewHolder(binding.rootView)
