/*
 * Keeps the HourlyItemBinding for one hourly detail row's views.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.HourlyItemBinding

class HourlyDetailsViewHolder(
    val binding: HourlyItemBinding
) : RecyclerView.ViewHolder(binding.rootView)
