/*
 * Holds the header row's TimeSettingsBinding, using its root ConstraintLayout as the item view.
 */
package app.mainmenu

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeSettingsBinding

class MenuHeaderViewHolder(val binding: TimeSettingsBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
