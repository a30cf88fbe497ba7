/*
 * Inflates the unit setting layout and binds its two required child views, a RecyclerView and a
 * TitleBar, into an ActivityUnitSettingBinding. The object is itself a function from
 * LayoutInflater to binding, so it can be passed wherever such a factory is expected.
 */
package app.settings2

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.weather.forecast.dailyalert.R
import app.binding.ActivityUnitSettingBinding
import com.lorlerio.dailyalert.widgets.TitleBar

object ActivityUnitSettingBindingInflater :
    (LayoutInflater) -> ActivityUnitSettingBinding {
    override fun invoke(inflater: LayoutInflater): ActivityUnitSettingBinding {
        // With no parent and attachToRoot false, no container layout params are applied to the
        // root view.
        val rootView = inflater.inflate(R.layout.activity_unit_setting, null, false)
        // id of the view currently being looked up, reported if it is missing
        var id = R.id.rv_units
        val rvUnits = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.rv_units) as RecyclerView?
        if (rvUnits != null) {
            id = R.id.title_bar
            val titleBar = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(rootView, R.id.title_bar) as TitleBar?
            if (titleBar != null) {
                return ActivityUnitSettingBinding(rootView as LinearLayout, rvUnits, titleBar)
            }
        }
        // id still holds the first view that was not found, so the message names it: rv_units if
        // the list is missing, title_bar if only the title bar is.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
