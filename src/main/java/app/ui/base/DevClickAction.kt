package app.ui.base

import android.view.View
import app.flow2.setDebouncedClickListener

/** A tap on a row of the push test list (kind 1): the row's PushType goes to the adapter's click handler. */
class DevClickAction(private val kind: Int, private val holder: DevViewHolder, private val adapter: DevAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        val position = holder.bindingAdapterPosition
        if (kind == 1 && position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) adapter.onClick(adapter.data[position])
    }
}

/** A debounced click on this row. */
internal fun View.setClickAction(action: (View) -> Unit) = setDebouncedClickListener(action)
