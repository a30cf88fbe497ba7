/*
 * Holds a row's WeatherDetailBinding, using its container as the item view.
 */
package earthquake

import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherDetailBinding

class EarthquakeViewHolder(val binding: WeatherDetailBinding) : RecyclerView.ViewHolder(binding.container)
