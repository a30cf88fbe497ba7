/*
 * Serves a single header row. onCreateViewHolder inflates the header layout and binds its
 * description TextView, and onBindViewHolder sets that text from a string resource. Binding reads
 * its context from attachedRecyclerView, so it must run after the adapter is attached.
 */
package syranix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemUnitTypeBinding
import app.ui2.BaseDelegateAdapter
import com.weather.forecast.dailyalert.R

class SyraNixHeaderAdapter : BaseDelegateAdapter() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any?) {
        val binding = ((holder as SyraNixHeaderViewHolder).binding)
        val recyclerView = attachedRecyclerView
            ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
        // The text is reset from the resource on every bind, so it never depends on the item.
        binding.unitText.setText(recyclerView.context.getString(R.string.wetter_desktop_txt_view))
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_desktop_widget_header, parent, false)
        // If the description view is absent, this throws with the resource name of the missing id.
        val tvUnitDesc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tv_widget_desc) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tv_widget_desc)
            )
        val binding = ItemUnitTypeBinding(root as LinearLayout, tvUnitDesc, 0)
        return SyraNixHeaderViewHolder(binding)
    }
}
