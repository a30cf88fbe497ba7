/*
 * Holds the TimeSettingsBinding of one hourly weather day row.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeSettingsBinding

class HourlyWeatherViewHolder(
    val binding: TimeSettingsBinding
) : RecyclerView.ViewHolder(binding.root)
