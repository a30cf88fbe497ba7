package app.ui.adapter2

import android.widget.LinearLayout
import androidx.recyclerview.widget.H0_2
import app.binding.ContentSwitchBinding

/**
 * The container must be a LinearLayout, or the cast throws.
 */
class UnitOptionViewHolder(val binding: ContentSwitchBinding) : H0_2(binding.container as LinearLayout)
