/*
 * Holds a DailyForecastBinding and sets equal start and end margins on its container at creation.
 */
package app.adapters

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.DailyForecastBinding
import app.flow2.DimensionConverter
import com.lorlerio.dailyalert.widgets.chart.applyDimension

class SyraNix2ViewHolder(val binding: DailyForecastBinding) : RecyclerView.ViewHolder(binding.container) {

    init {
        // Both margins use the same converted value of 12, truncated by toInt; the existing params
        // must be MarginLayoutParams for this cast.
        itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = DimensionConverter.applyDimension(1, 12).toInt()
            marginEnd = DimensionConverter.applyDimension(1, 12).toInt()
        }
    }
}
