/*
 * Builds the desktop widgets screen binding by inflating its layout without a parent and looking
 * up the required RecyclerView and title bar children.
 */
package app.widgets

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.dailyalert.R
import databinding.ActivityDesktopWidgetsBinding
import com.lorlerio.dailyalert.widgets.TitleBar

object DesktopWidgetsInflater: (LayoutInflater) -> ActivityDesktopWidgetsBinding {
    override fun invoke(inflater: LayoutInflater): ActivityDesktopWidgetsBinding {
        val rootView = inflater.inflate(R.layout.activity_desktop_widgets,null,false)
        // i holds the ID being looked up, so if either lookup fails the thrown message names the
        // missing view; the title bar is only searched once the list has been found.
        var i = R.id.rv_widget
        val rvWidget = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, i) as RecyclerView?
        if (rvWidget != null) {
            i =R.id.title_bar
            val titleBar  = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, i) as TitleBar?
            if (titleBar!=null){
                return ActivityDesktopWidgetsBinding(rootView as LinearLayout,rvWidget,titleBar)
            }
        }

        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(i)}")
    }
}
