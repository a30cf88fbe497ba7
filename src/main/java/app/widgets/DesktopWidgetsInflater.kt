package app.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.m_2
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityDesktopWidgetsBinding
import com.lorlerio.dailyalert.widgets.TitleBar

/**
 * Inflates activity_desktop_widgets with no parent. The root must be a LinearLayout, or the cast
 * fails.
 */
object DesktopWidgetsInflater: (LayoutInflater) -> ActivityDesktopWidgetsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityDesktopWidgetsBinding {
        val rootView = inflater.inflate(R.layout.activity_desktop_widgets,null,false)
        var i = R.id.rv_widget
        val rvWidget = m_2.j(i, rootView) as RecyclerView?
        if (rvWidget != null) {
            // i is reassigned before each lookup so that the thrown message names the view that
            // was not found.
            i =R.id.title_bar
            val titleBar  = m_2.j(i, rootView) as TitleBar?
            if (titleBar!=null){
                return ActivityDesktopWidgetsBinding(rootView as LinearLayout,rvWidget,titleBar)
            }
        }

        // Reached when either lookup returned null. i still holds that view's ID.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
    }
}
