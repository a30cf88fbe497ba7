/*
 * Inflates the hurricane activity layout and builds its view binding by hand. Each required child
 * is looked up by id, under the root or, for the bottom panel, under that panel's own view.
 * Included layouts are wrapped with their own binding's bind call. A missing id stops the whole
 * inflation with a NullPointerException naming the resource, and a view of the wrong type fails at
 * its cast. The bottom panel binding must be built before the root binding, which takes it as an
 * argument.
 */
package app.hurricane.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import com.lorlerio.dailyalert.databinding.ActivityHurricaneBinding
import app.binding.AudioPlayerBinding
import app.binding.DetailItemBinding
import app.binding.HurricaneBottomBinding
import app.binding.LoadingBinding
import app.binding.ZoomControlBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar

public object HurricaneBindingInflater : (@ParameterName(name = "inflater") LayoutInflater) -> ActivityHurricaneBinding  {
    override fun invoke(inflater: LayoutInflater): ActivityHurricaneBinding {
        // The layout is inflated with a null parent and not attached, so the caller is responsible
        // for placing the root view.
        val root = inflater.inflate(R.layout.activity_hurricane, null, false)
        // findChildViewById searches the descendants of the view it is given. A null result is
        // turned into a thrown exception through missing, so each view looked up here is required.
        val bannerView = (ViewBindings.findChildViewById<View>(root, R.id.banner_view) ?: throw missing(root, R.id.banner_view)) as BannerView
        // The bottom panel stays a plain View so its children can be searched within it. It is
        // cast to ConstraintLayout only when the panel binding is built.
        val hurricaneBottomViewGroup = ViewBindings.findChildViewById<View>(root, R.id.layout_hurricane_bottom) ?: throw missing(root, R.id.layout_hurricane_bottom)
        // Searching inside the bottom panel rather than the root keeps ids such as flow, tv_title
        // and tv_subtitle scoped to that panel.
        val flow = (ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.flow) ?: throw missing(hurricaneBottomViewGroup, R.id.flow)) as Flow
        val hurricaneBottomGuideline3 = (ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.guideline) ?: throw missing(hurricaneBottomViewGroup, R.id.guideline)) as Guideline
        val hurricaneBottomShapeableImageView2 = (ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.iv_arrow) ?: throw missing(hurricaneBottomViewGroup, R.id.iv_arrow)) as ShapeableImageView
        val hurricaneBottomAppCompatImageView3 = (ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.iv_icon) ?: throw missing(hurricaneBottomViewGroup, R.id.iv_icon)) as AppCompatImageView
        val hurricaneBottomViewGroup2 = ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.layout_location) ?: throw missing(hurricaneBottomViewGroup, R.id.layout_location)
        // Each detail row is bound with the same DetailItemBinding type. d through d6 follow
        // location, max wind speed, pressure, wind direction, wind level and wind speed, in that
        // order.
        val d = DetailItemBinding.bind(hurricaneBottomViewGroup2);
        val hurricaneBottomViewGroup3 = ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.layout_max_wind_speed) ?: throw missing(hurricaneBottomViewGroup, R.id.layout_max_wind_speed)
        val d2 = DetailItemBinding.bind(hurricaneBottomViewGroup3);
        val hurricaneBottomViewGroup4 = ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.layout_pressure) ?: throw missing(hurricaneBottomViewGroup, R.id.layout_pressure)
        val d3 = DetailItemBinding.bind(hurricaneBottomViewGroup4);
        val hurricaneBottomViewGroup5 = ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.layout_wind_direction) ?: throw missing(hurricaneBottomViewGroup, R.id.layout_wind_direction)
        val d4 = DetailItemBinding.bind(hurricaneBottomViewGroup5);
        val hurricaneBottomViewGroup6 = ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.layout_wind_level) ?: throw missing(hurricaneBottomViewGroup, R.id.layout_wind_level)
        val d5 = DetailItemBinding.bind(hurricaneBottomViewGroup6);
        val hurricaneBottomViewGroup7 = ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.layout_wind_speed) ?: throw missing(hurricaneBottomViewGroup, R.id.layout_wind_speed)
        val d6 = DetailItemBinding.bind(hurricaneBottomViewGroup7);
        val hurricaneBottomAppCompatTextView2 = (ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.tv_subtitle) ?: throw missing(hurricaneBottomViewGroup, R.id.tv_subtitle)) as AppCompatTextView
        val hurricaneBottomAppCompatTextView3 = (ViewBindings.findChildViewById<View>(hurricaneBottomViewGroup, R.id.tv_title) ?: throw missing(hurricaneBottomViewGroup, R.id.tv_title)) as AppCompatTextView
        // The constructor arguments are positional and the six detail bindings share one type.
        // Swapping two of them would still compile but would fill the wrong rows.
        val hurricaneBottom = HurricaneBottomBinding(
            hurricaneBottomViewGroup as ConstraintLayout,
            flow,
            hurricaneBottomShapeableImageView2,
            d,
            d2,
            d3,
            d4,
            d5,
            d6,
            hurricaneBottomAppCompatTextView2,
            hurricaneBottomAppCompatTextView3
        )
        // The map position, zoom and player views are included layouts, so each goes through its
        // own binding's bind call instead of a cast.
        val viewGroup = ViewBindings.findChildViewById<View>(root, R.id.layout_map_position) ?: throw missing(root, R.id.layout_map_position)
        val position = LoadingBinding.bind(viewGroup);
        val viewGroup2 = ViewBindings.findChildViewById<View>(root, R.id.layout_map_zoom) ?: throw missing(root, R.id.layout_map_zoom)
        val zoom = ZoomControlBinding.bind(viewGroup2);
        val viewGroup3 = ViewBindings.findChildViewById<View>(root, R.id.layout_player) ?: throw missing(root, R.id.layout_player)
        val player = AudioPlayerBinding.bind(viewGroup3);
        val fragmentContainerView = (ViewBindings.findChildViewById<View>(root, R.id.map_container) ?: throw missing(root, R.id.map_container)) as FragmentContainerView
        val titleBar = (ViewBindings.findChildViewById<View>(root, R.id.title_bar) ?: throw missing(root, R.id.title_bar)) as TitleBar
        // The root cast requires the layout's top-level view to be a LinearLayout; otherwise this
        // throws ClassCastException.
        return ActivityHurricaneBinding(root as LinearLayout, bannerView, hurricaneBottom, position, zoom, player)
    }

    /**
     * Builds the exception without throwing it, so each lookup can throw it inline after the elvis
     * operator. getResourceName turns the numeric id into its full resource name for the message.
     */
    private fun missing(root: View, id: Int): Exception {
        return NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id))
    }
}
