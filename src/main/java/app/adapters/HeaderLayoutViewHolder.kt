/*
 * Holder exposing a RainChartBinding, using its rootView as the item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.RainChartBinding

class HeaderLayoutViewHolder(
    val binding: RainChartBinding
) : RecyclerView.ViewHolder(binding.rootView) {

}
