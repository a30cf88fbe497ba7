/*
 * Holds one metric row's binding and switches it between collapsed and expanded. startWheel is
 * made visible or gone, and primarySwitch rotates to 180 or 0 degrees, over 200 ms when animated.
 * Clicks on divider go to DetailClickListener kind 0 with this holder and its adapter.
 */
package dailydetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeSettingsBinding

class MetricViewHolder(
    adapter: MetricAdapter,
    val binding: TimeSettingsBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.divider.setOnClickListener(
            DetailClickListener(
                0,
                this,
                adapter
            )
        )
    }

    fun setExpanded(expanded: Boolean, animate: Boolean) {
        binding.startWheel.visibility = if (expanded) View.VISIBLE else View.GONE
        val targetRotation = if (expanded) 180f else 0f
        if (animate) {
            binding.primarySwitch.animate()
                .rotation(targetRotation)
                .setDuration(200)
                .start()
        } else {
            binding.primarySwitch.rotation = targetRotation
        }
    }
}
