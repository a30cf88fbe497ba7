package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holds the "more" footer row; it shows no item data. */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
