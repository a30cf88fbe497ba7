/*
 * Shows one row per entry of FeedbackType.ALL and marks rows whose type is in selectedTypes as
 * selected, with a different title color. onCreateViewHolder inflates the row and wraps its root
 * and title in a LoadingBinding. onBindViewHolder reads that binding to set text, selection and
 * color, then attaches a ClickHandler. selectedTypes is read only at bind time, so changes appear
 * once rows rebind.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.LoadingBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import compat.ContextResources
import app.di.CallbackDispatcher
import app.feedback.FeedbackType

class FeedbackTypeAdapter(

        val onTypeSelected: CallbackDispatcher)

    : RecyclerView.Adapter<FeedbackTypeViewHolder>() {

    /** The type click handler under the name the row listener reads. */
    @JvmField val typeListener: CallbackDispatcher = onTypeSelected

    var selectedTypes: Set<FeedbackType> = emptySet()

    val types = FeedbackType.ALL

    override fun getItemCount() = types.size

    override fun onBindViewHolder(holder: FeedbackTypeViewHolder, position: Int) {
        val type = types[position] as FeedbackType
        val checked = selectedTypes.contains(type)
        val title = holder.binding.child as AppCompatTextView
        title.text = holder.itemView.resources.getString(type.titleRes)
        val root = holder.binding.rootView as FrameLayout
        root.setSelected(checked)
        val color = if (checked) R.color.t1 else R.color.t2
        title.setTextColor(ContextResources.getColor(holder.itemView.context, color))
        // The handler gets the checked state as of this bind, not as selectedTypes may later
        // become.
        root.setOnClickListener(ClickHandler(holder.adapter, type, checked))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackTypeViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_type, parent, false)
        val title = ViewBindings.findChildViewById<View>(v, R.id.tv_title) as AppCompatTextView?
        if (title == null) {
            val resourceName = v.resources.getResourceName(R.id.tv_title)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = LoadingBinding(v as FrameLayout, 5, title)
        return FeedbackTypeViewHolder(this, binding)
    }
}
