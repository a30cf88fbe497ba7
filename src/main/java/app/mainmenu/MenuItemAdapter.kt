/*
 * Shows menu rows whose background depends on position: the first row, the last row, and every row
 * in between each get their own layer drawable. The adapter remembers the RecyclerView it is
 * attached to and loads those drawables through its context, so rows can only be bound after
 * attachment. Rows are inflated from item_menu and wrapped in a MoonPhaseBinding held by a
 * MenuItemViewHolder.
 */
package app.mainmenu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MoonPhaseBinding
import app.ui2.BaseListAdapter
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R

class MenuItemAdapter : BaseListAdapter() {
    /**
     * Set in onAttachedToRecyclerView and read on every bind. Until it is set, any bind throws
     * IllegalStateException.
     */
    private var attachedRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val vh = holder as MenuItemViewHolder
        val data = item as MenuItem?
        val container = vh.binding.root

        // First and last rows get rounded top/bottom backgrounds
        val bg: Drawable? = when {
            // Checked before the last-row case, so a one-item list (itemCount 1, position 0) gets
            // only layer_top_r16_c3.
            position == 0 -> {
                val view = attachedRecyclerView
                    ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                view.context.getDrawable(R.drawable.layer_top_r16_c3)
            }

            // With 5 items, position 4 matches here and positions 1 to 3 fall through to the else
            // branch.
            position == itemCount - 1 -> {
                val view = attachedRecyclerView
                    ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                view.context.getDrawable(R.drawable.layer_bottom_r16_c3)
            }

            else -> {
                val view = attachedRecyclerView
                    ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
                view.context.getDrawable(R.drawable.layer_c3)
            }
        }
        // Applied even when the item is null, so the background always follows the row's position.
        container.background = bg

        vh.binding.run {
            // A null item skips only the icon and texts, which keep their values from an earlier
            // bind.
            if (data == null) return@run
            phaseIcon.setImageResource(data.icon)
            phaseName.text = data.title
            phaseDate.text = data.subtitle
        }
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false)
        // id is set before each lookup so the error below names the first child that is missing.
        var id = R.id.iv_icon
        val ivIcon = ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_icon) as AppCompatImageView?
        if (ivIcon != null) {
            id = R.id.tv_subtitle
            val tvSubtitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_subtitle) as TextView?
            if (tvSubtitle != null) {
                id = R.id.tv_title
                val tvTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_title) as TextView?
                if (tvTitle != null) {
                    return MenuItemViewHolder(
                        MoonPhaseBinding(view as LinearLayout, ivIcon, tvSubtitle, tvTitle)
                    )
                }
            }
        }
        // For example, if iv_icon and tv_subtitle exist but tv_title does not, tv_title's resource
        // name is reported.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
