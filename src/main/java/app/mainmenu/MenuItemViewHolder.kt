/*
 * Holds one menu row's MoonPhaseBinding and uses its root as the item view.
 */
package app.mainmenu

import androidx.recyclerview.widget.RecyclerView
import app.binding.MoonPhaseBinding

class MenuItemViewHolder(val binding: MoonPhaseBinding) : RecyclerView.ViewHolder(binding.root)
