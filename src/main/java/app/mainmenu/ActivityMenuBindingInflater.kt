/*
 * Inflates the menu activity layout with no parent and wraps the root and its RecyclerView in a
 * binding. It throws NullPointerException, naming the first required child it cannot find.
 */
package app.mainmenu

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListPanelBinding as ActivityMenuBinding
import androidx.viewbinding.ViewBindings
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.TitleBar

object ActivityMenuBindingInflater : (LayoutInflater) -> ActivityMenuBinding {
    override fun invoke(p1: LayoutInflater): ActivityMenuBinding {
        val root = p1.inflate(R.layout.activity_menu, null, false)
        var id = R.id.rv_list
        val rvList = ViewBindings.findChildViewById<android.view.View>(root, R.id.rv_list) as RecyclerView?
        if (rvList != null) {
            id = R.id.title_bar
            // The title bar must exist, but it is only checked. The binding receives just the root
            // and the list.
            if (ViewBindings.findChildViewById<android.view.View>(root, R.id.title_bar) as TitleBar? != null) {
                return ActivityMenuBinding(root as LinearLayout, rvList)
            }
        }
        // id holds the last lookup tried. If rv_list is absent, its resource name is the one
        // reported.
        val missingId: String = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
