/*
 * Shows unit choices as rows with a name and a check image, diffed with ItemDiffCallback(1). The
 * image is visible only for the selected UnitItem. A payload of 18 updates only the image's
 * visibility, and other binds go to the full path or to the base class. Rows are built by looking
 * up two child views by id, and creation fails with the name of the first one that is missing.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentSwitchBinding
import app.settings2.UnitItem
import app.ui2.BaseDelegateAdapter
import app.util.collect.ListUtils
import androidx.viewbinding.ViewBindings
import com.google.firebase.sessions.MultiPurposeListener
import com.weather.forecast.dailyalert.R

class UnitOptionAdapter(val onSelect: (UnitItem) -> Unit) : BaseDelegateAdapter(ItemDiffCallback(1)) {

    init {
        // This runs in init, so the listener exists before any row is bound.
        onItemClickListener = MultiPurposeListener(this, 16)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val viewHolder = holder as UnitOptionViewHolder
        val item = data as UnitItem? ?: return


        viewHolder.binding.apply {
            (contentTxt as TextView).text = item.unitName
            (ivChoose as AppCompatImageView).visibility = if(item.selected) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?, payloads: List<Any?>) {
        val viewHolder = holder as UnitOptionViewHolder
        val item = data as UnitItem? ?: return

        val payload = ListUtils.firstPayload(payloads)

        // 18 is the payload ItemDiffCallback returns when only selected has changed.
        if(payload == 18) {
            (viewHolder.binding.ivChoose as AppCompatImageView).visibility = if(item.selected) View.VISIBLE else View.INVISIBLE
        } else {
            super.onBindViewHolder(viewHolder, position, item, payloads)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_set_unit_option, parent, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.iv_choose
        val ivChoose = ViewBindings.findChildViewById<View>(view, R.id.iv_choose) as AppCompatImageView?
        if (ivChoose != null) {
            missingId = R.id.tv_unit_name
            val tvUnitName = ViewBindings.findChildViewById<View>(view, R.id.tv_unit_name) as TextView?
            if (tvUnitName != null) {
                val layout = view as LinearLayout
                return UnitOptionViewHolder(ContentSwitchBinding(layout, ivChoose, tvUnitName, 3))
            }
        }
        // missingId is iv_choose if the image lookup failed, otherwise tv_unit_name.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }


}
