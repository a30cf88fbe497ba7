/*
 * Holds a row's binding, rooted at its container, plus a drag-disabled flag.
 */
package app.ui.citymanager

import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherDetailBinding

class CityViewHolder(val binding: WeatherDetailBinding, val dragDisabled: Boolean) : RecyclerView.ViewHolder(
    binding.container
)
