/*
 * Holds one unit option row's binding, whose root is a LinearLayout.
 */
package app.ui.adapter2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentSwitchBinding

class UnitOptionViewHolder(val binding: ContentSwitchBinding) : RecyclerView.ViewHolder(binding.root as LinearLayout)
