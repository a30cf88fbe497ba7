package ui.state

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.dialog.AppHelpers
import holder.StateHolder

/**
 * A ViewHolder that hosts a state body layout.
 */
class StateViewHolder(
    parent: ViewGroup,
    stateBodyLayout: ViewGroup
) : RecyclerView.ViewHolder(createStateLayout(parent, stateBodyLayout)), StateHolder {

    /**
     * The cast always holds, because createStateLayout builds the FrameLayout that the superclass
     * constructor receives as itemView.
     */
    val stateLayout: FrameLayout = itemView as FrameLayout

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Creates the full-size frame layout that holds the state body.
         */
        private fun createStateLayout(parent: ViewGroup, stateBodyLayout: ViewGroup): FrameLayout {

            // Create frame layout to hold the state body
            val container = FrameLayout(parent.context).apply {
                // MATCH_PARENT on both axes makes the container take the full size of its parent,
                // so the state body can fill the whole list area.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            AppHelpers.replaceLayoutContent(container, stateBodyLayout)

            return container
        }
    }
}
