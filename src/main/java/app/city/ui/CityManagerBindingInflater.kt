/*
 * Inflates the city manager layout and checks, one ID after another, that each required child
 * exists, casting it to its expected widget class. The shared INFLATER instance is itself a
 * function from LayoutInflater to the binding, so it can be passed wherever such a factory is
 * expected. The binding keeps the root and five of the found views; the others are checked only
 * for presence.
 */
package app.city.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeScreenBinding as ActivityCityManagerBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar
import com.weather.forecast.dailyalert.R

class CityManagerBindingInflater : (LayoutInflater) -> ActivityCityManagerBinding {

    companion object {
        val INFLATER = CityManagerBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater): ActivityCityManagerBinding {
        // A null parent with attachToRoot false returns the root detached.
        val view = inflater.inflate(R.layout.activity_city_manager, null, false)
        var id = R.id.banner_view
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        run {
            // Each elvis return@run leaves only the run block, not invoke, so a null lookup falls
            // through to the throw below; a view of another class makes the cast throw
            // ClassCastException instead.
            val bannerView = ViewBindings.findChildViewById<View>(view, R.id.banner_view) as BannerView? ?: return@run
            id = R.id.cl_tip
            ViewBindings.findChildViewById<View>(view, R.id.cl_tip) as ConstraintLayout? ?: return@run
            id = R.id.fab_locate
            val fabLocate = ViewBindings.findChildViewById<View>(view, R.id.fab_locate) as FloatingActionButton? ?: return@run
            id = R.id.flow_tip
            ViewBindings.findChildViewById<View>(view, R.id.flow_tip) as Flow? ?: return@run
            id = R.id.iv_delete
            ViewBindings.findChildViewById<View>(view, R.id.iv_delete) as AppCompatImageView? ?: return@run
            id = R.id.iv_drag
            ViewBindings.findChildViewById<View>(view, R.id.iv_drag) as AppCompatImageView? ?: return@run
            id = R.id.iv_star
            ViewBindings.findChildViewById<View>(view, R.id.iv_star) as AppCompatImageView? ?: return@run
            id = R.id.ll_locate
            val llLocate = ViewBindings.findChildViewById<View>(view, R.id.ll_locate) as LinearLayout? ?: return@run
            id = R.id.rv_list
            val rvList = ViewBindings.findChildViewById<View>(view, R.id.rv_list) as RecyclerView? ?: return@run
            id = R.id.title_bar
            val titleBar = ViewBindings.findChildViewById<View>(view, R.id.title_bar) as TitleBar? ?: return@run
            id = R.id.tv_delete
            ViewBindings.findChildViewById<View>(view, R.id.tv_delete) as AppCompatTextView? ?: return@run
            id = R.id.tv_drag
            ViewBindings.findChildViewById<View>(view, R.id.tv_drag) as AppCompatTextView? ?: return@run
            id = R.id.tv_tip
            ViewBindings.findChildViewById<View>(view, R.id.tv_tip) as AppCompatTextView? ?: return@run
            // This return exits invoke itself, so the code after run is reached only after a
            // failed lookup.
            return ActivityCityManagerBinding(
                view as ConstraintLayout, bannerView, fabLocate, llLocate, rvList, titleBar
            )
        }
        // Example: if fab_locate is missing, id was set to R.id.fab_locate just before, so the
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
