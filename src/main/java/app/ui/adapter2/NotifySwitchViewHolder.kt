/*
 * Holds one notification switch row's binding, whose root view is a LinearLayout.
 */
package app.ui.adapter2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.HourlyItemBinding

class NotifySwitchViewHolder(val viewBinding: HourlyItemBinding) : RecyclerView.ViewHolder(viewBinding.rootView as LinearLayout)
