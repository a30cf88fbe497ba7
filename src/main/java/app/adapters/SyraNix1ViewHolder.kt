/*
 * Wraps a WeatherHeaderBinding and gives its frame equal start and end margins on construction.
 */
package app.adapters

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherHeaderBinding
import app.flow2.DimensionConverter
import com.lorlerio.dailyalert.widgets.chart.applyDimension

class SyraNix1ViewHolder(val binding: WeatherHeaderBinding) : RecyclerView.ViewHolder(binding.frame) {

    init {
        // updateLayoutParams casts the view's existing params, so they must already be
        // MarginLayoutParams or this throws.
        itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = DimensionConverter.applyDimension(1, 12).toInt()
            marginEnd = DimensionConverter.applyDimension(1, 12).toInt()
        }
    }
}
