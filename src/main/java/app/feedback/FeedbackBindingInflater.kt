/*
 * Builds an ActivityFeedbackBinding from the activity_feedback layout. It inflates the layout
 * without a parent, looks up each required child view by ID, and passes the root and views to the
 * binding's constructor. If any view is missing, construction stops with a NullPointerException
 * that names the missing resource.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorlerio.dailyalert.databinding.ActivityFeedbackBinding
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.TitleBar

class FeedbackBindingInflater : (LayoutInflater) -> ActivityFeedbackBinding {
    companion object {
        /**
         * Shared instance; invoke keeps no state between calls, so one object can be reused for
         * every inflation.
         */
        val INSTANCE = FeedbackBindingInflater()
    }

    override fun invoke(p1: LayoutInflater): ActivityFeedbackBinding {
        // A null parent with attachToRoot false returns the layout's own root view, not attached
        // to any hierarchy.
        val root = p1.inflate(R.layout.activity_feedback, null, false)

        // Looks up a view the layout must contain, failing with its resource name
        fun <T : View> required(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws as soon as its ID is absent, so no binding is built from a partial
        // layout.
        val et_content_enter = required<EditText>(R.id.et_content_enter)
        val et_email_enter = required<EditText>(R.id.et_email_enter)
        val iv_email_clear = required<AppCompatImageView>(R.id.iv_email_clear)
        val ll_confirm = required<FrameLayout>(R.id.ll_confirm)
        val ll_content_count = required<LinearLayout>(R.id.ll_content_count)
        val pb_loading = required<ProgressBar>(R.id.pb_loading)
        val rv_types = required<RecyclerView>(R.id.rv_types)
        val title_bar = required<TitleBar>(R.id.title_bar)
        val tv_confirm = required<TextView>(R.id.tv_confirm)
        val tv_content_count = required<TextView>(R.id.tv_content_count)

        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return ActivityFeedbackBinding(
            root as LinearLayout,
            et_content_enter,
            et_email_enter,
            ll_confirm,
            ll_content_count,
            pb_loading,
            rv_types,
            tv_confirm,
            tv_content_count
        )
    }
}
