package app.ui.adapter2

import android.widget.LinearLayout
import androidx.recyclerview.widget.H0_2
import app.binding.HourlyItemBinding

/**
 * The root view must be a LinearLayout, or the cast throws.
 */
class NotifySwitchViewHolder(val viewBinding: HourlyItemBinding) : H0_2(viewBinding.rootView as LinearLayout)
