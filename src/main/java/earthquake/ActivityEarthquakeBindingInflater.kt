package earthquake

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.lorlerio.dailyalert.databinding.ActivityEarthquakeBinding
import app.binding.LoadingBinding
import app.binding.ZoomControlBinding
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar

/** Inflater for [ActivityEarthquakeBinding] from an activity layout. */
val ActivityEarthquakeBindingInflater: (LayoutInflater) -> ActivityEarthquakeBinding = { inflater ->
    val root = inflater.inflate(R.layout.activity_earthquake, null, false)
    val _ad = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.banner_view) as BannerView?
    if (_ad == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.banner_view)}")
    val _title = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.guideline) as Guideline?
    if (_title == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.guideline)}")
    val _progressBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.layout_loading) as View?
    if (_progressBar == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_loading)}")
    val _listItem = LoadingBinding.bindLoading(_progressBar)
    val _listRow = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.layout_map_zoom) as View?
    if (_listRow == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_map_zoom)}")
    ZoomControlBinding.bind(_listRow)
    val _zoomIn = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.ll_map_tip) as LinearLayout?
    if (_zoomIn == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_map_tip)}")
    val _mapTip = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.map_container) as FragmentContainerView?
    if (_mapTip == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.map_container)}")
    val _mapContainer = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.rv_list) as RecyclerView?
    if (_mapContainer == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_list)}")
    val _list = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.title_bar) as TitleBar?
    if (_list == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title_bar)}")
    val _titleBar = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_mag_tip) as AppCompatTextView?
    if (_titleBar == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tv_mag_tip)}")
    val _listBar = _titleBar
    ActivityEarthquakeBinding(
        root as LinearLayout,
        _ad,
        _listItem,
        _zoomIn,
        _mapContainer,
        _listBar,
    )
}
