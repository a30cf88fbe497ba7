/*
 * Lets the user reorder city rows by dragging, through ItemTouchHelper. While a row is active,
 * onChildDraw lifts it above its siblings and moves it by the drag offset. Each onMove reports the
 * two positions through callback and sets pendingDrop. When the gesture ends, clearView restores
 * the row and, if a move happened, launches CityListLoadCoroutine on the host's lifecycleScope
 * with the row's final position. onSwiped maps a swiped row to its city's geonameId for onDelete.
 */
package app.ui.citymanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.city.ui.CityListLoadCoroutine
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity
import ui.state.StateViewHolder

class CityDragCallback : ItemTouchHelper.Callback() {
    var recyclerView: RecyclerView? = null
    // The city manager whose list is reordered when a drag ends.
    var host: CityManagerActivity? = null
    /**
     * Set by onMove and cleared in clearView, so the list is saved once per drag and not once per
     * step.
     */
    var pendingDrop: Boolean = false
    var pendingSelect: Boolean = false
    /**
     * Bound to this callback at construction; gestures only take effect once it is attached to a
     * RecyclerView.
     */
    val itemTouchHelper = ItemTouchHelper(this)
    // A drag from one position to another, and a swipe-delete of the city with this id.
    var callback: ((Int, Int) -> Unit)? = null
    var onDelete: ((String) -> Unit)? = null
    val longPressDragEnabled: Boolean = true
    val swipeEnabled: Boolean = true
    /**
     * In ItemTouchHelper, 3 is UP (1) plus DOWN (2), so rows can only move vertically.
     */
    val dragFlags: Int = 3

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Holders built for enabled cities have dragDisabled set and get 0, so they never move.
        if ((viewHolder is CityViewHolder) && (viewHolder as CityViewHolder).dragDisabled) return 0
        // the same directions for the idle and the drag state
        return if (viewHolder is StateViewHolder) 0 else dragFlags or (dragFlags shl 16)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val view = viewHolder.itemView
        if (isCurrentlyActive) {
            // The tag is set only on the first active frame, so the row is lifted once per drag
            // and not on every frame.
            val originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation)
            if (originalElevation == null) {
                // lift the dragged item above all its siblings
                val elevation: Float = ViewCompat.getElevation(view)
                val childCount = recyclerView.childCount
                var liftElevation = 0.0f
                // For example, siblings at elevation 2 and 4 lift the dragged row to 5.
                for (i in 0 until childCount) {
                    val child = recyclerView.getChildAt(i)
                    if (child !== view) {
                        val childElevation: Float = ViewCompat.getElevation(child)
                        if (childElevation > liftElevation) liftElevation = childElevation
                    }
                }
                ViewCompat.setElevation(view, liftElevation + 1.0f)
                view.setTag(R.id.item_touch_helper_previous_elevation, elevation)
            }
        }
        view.translationX = dX
        view.translationY = dY
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        // Only a Float stored by onChildDraw is restored, and a row that was never lifted keeps
        // its elevation.
        if (tag is Float) {
            ViewCompat.setElevation(view, (tag as Float).toFloat())
        }
        // Clearing the tag lets the next drag lift the row again.
        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0.0f
        view.translationY = 0.0f
        // Read here, after the drop, so that the coroutine receives the row's final position.
        val bindingAdapterPosition = viewHolder.getBindingAdapterPosition()
        if (pendingSelect) {
            pendingSelect = false
        }
        if (pendingDrop) {
            if (host != null) {
                val manager = host!!
                @Suppress("UNCHECKED_CAST")
                manager.lifecycleScope.launch(
                    block = CityListLoadCoroutine(
                        manager,
                        bindingAdapterPosition,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
            pendingDrop = false
        }
    }

    /** The dragged row moves over another: the list reorders, saved when the drag ends. */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        callback?.invoke(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        pendingDrop = true
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Nothing happens if the adapter is not a CityAdapter or the row's item is not a CityItem.
        val item = (viewHolder.bindingAdapter as? CityAdapter)?.getItemOrNull(viewHolder.bindingAdapterPosition)
        (item as? app.city.ui.CityItem)?.let { onDelete?.invoke(it.city.geonameId.toString()) }
    }
}
