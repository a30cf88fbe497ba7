package earthquake

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityEarthquakeBinding
import app.binding.LoadingBinding
import app.binding.ZoomControlBinding
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import com.lorlerio.dailyalert.widgets.TitleBar

/** Inflater for [ActivityEarthquakeBinding] from an activity layout. */
val ActivityEarthquakeBindingInflater: (LayoutInflater) -> ActivityEarthquakeBinding = { inflater ->
    val root = inflater.inflate(R.layout.activity_earthquake, null, false)
    val _ad = com.facebook.appevents.m_2.j(R.id.banner_view, root) as BannerView?
    if (_ad == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.banner_view)}")
    val _title = com.facebook.appevents.m_2.j(R.id.guideline, root) as Guideline?
    if (_title == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.guideline)}")
    val _progressBar = com.facebook.appevents.m_2.j(R.id.layout_loading, root) as View?
    if (_progressBar == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_loading)}")
    val _listItem = LoadingBinding.bindLoading(_progressBar)
    val _listRow = com.facebook.appevents.m_2.j(R.id.layout_map_zoom, root) as View?
    if (_listRow == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.layout_map_zoom)}")
    ZoomControlBinding.bind(_listRow)
    val _zoomIn = com.facebook.appevents.m_2.j(R.id.ll_map_tip, root) as LinearLayout?
    if (_zoomIn == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ll_map_tip)}")
    val _mapTip = com.facebook.appevents.m_2.j(R.id.map_container, root) as FragmentContainerView?
    if (_mapTip == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.map_container)}")
    val _mapContainer = com.facebook.appevents.m_2.j(R.id.rv_list, root) as RecyclerView?
    if (_mapContainer == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.rv_list)}")
    val _list = com.facebook.appevents.m_2.j(R.id.title_bar, root) as TitleBar?
    if (_list == null) throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.title_bar)}")
    val _titleBar = com.facebook.appevents.m_2.j(R.id.tv_mag_tip, root) as AppCompatTextView?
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
