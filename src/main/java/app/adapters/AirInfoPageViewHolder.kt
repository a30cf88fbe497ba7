package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One pollutant page of the air forecast pager; its list is filled by that page's AirInfoAdapter. */
class AirInfoPageViewHolder(view: View) : RecyclerView.ViewHolder(view)
