/*
 * Shows earthquakes as a list beside a map with one magnitude-styled marker per quake. View-model
 * state arrives in render, which updates the list adapter, swaps the loading view for the list
 * once, and passes the quakes to showEarthquakes. If the map is not ready yet, that list waits in
 * pendingEarthquakes until onMapReady replays it. A marker click goes through effectChannel and
 * intents() to the view model as a SelectEarthquakeIntent, and the effect that comes back reaches
 * handleEffect, which highlights and scrolls to the matching row.
 */
package com.lorlerio.dailyalert.ui.earthquake

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import ads.mediator.MultipleAdsHelper
import app.airquality.MapMviActivity as BaseMapActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityEarthquakeBinding
import com.lorlerio.dailyalert.widgets.EmptyView
import ext.dp
import earthquake.EarthquakeAdapter
import earthquake.EarthquakeUiState
import earthquake.EarthquakeViewModel
import earthquake.MarkerCanvas
import earthquake.ShowEarthquakeDetailIntent as ShowEarthquakeDetailEffect
import earthquake.SelectEarthquakeIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import maputils.animateCameraTo
import maputils.moveCameraDefaultZoom
import maputils.toLatLng
import app.model2.Earthquake
import common.viewBinding as viewInflater
import ext.divider
import androidx.fragment.app.FragmentActivity
import app.city.City
import earthquake.loadQuakes
import earthquake.moveMapCamera
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The base activity gets its state from viewModel, draws it through render, collects intents() and
 * hands effects to handleEffect.
 */
class EarthquakeActivity : BaseMapActivity<EarthquakeUiState, ShowEarthquakeDetailEffect>(2) {

    var lastMarker: Marker? = null
    private val adapter by lazy {
        // A row click moves the map camera in lifecycleScope, so the coroutine is cancelled when
        // the activity is destroyed.
        EarthquakeAdapter { lifecycleScope.launch { moveMapCamera(it) } }
    }
    /**
     * One MarkerCanvas is created on first use, and every new marker is drawn onto its shared
     * canvas and bitmap.
     */
    private val icon: MarkerCanvas by lazy {
        MarkerCanvas(this)
    }

    private val markersById = mutableMapOf<String, Marker?>()

    /**
     * Returns null while the map is not ready, or the cached marker for this id, so a quake is
     * never added twice.
     */
    fun addEarthquakeMarker(earthquake: Earthquake): Marker? {
        val map = map ?: return null
        // A quake with a null id is stored under the empty-string key, so all id-less quakes share
        // one marker slot.
        val id = earthquake.id.orEmpty()
        var marker = markersById[id]
        if(marker == null) {
            marker = map.addMarker(MarkerOptions().apply {
                title(earthquake.brief)
                val markerIcon = this@EarthquakeActivity.icon
                // Marker background depends on the magnitude
                val drawable = when {
                    // For example, magnitude 6.2 gets highIcon, 5.0 gets mediumIcon and 4.4 gets
                    // lowIcon.
                    earthquake.magnitude >= 6 -> markerIcon.highIcon
                    earthquake.magnitude >= 4.5 -> markerIcon.mediumIcon
                    else -> markerIcon.lowIcon
                }
                drawable?.draw(markerIcon.canvas)
                val text = earthquake.magnitude.toString()
                // The magnitude text is drawn at half the width and 3/7 of the height, so a height
                // of 70 puts it at y = 30.
                markerIcon.canvas.drawText(text, markerIcon.width / 2f, markerIcon.height * 3 / 7f, markerIcon.paint)
                icon(BitmapDescriptorFactory.fromBitmap(markerIcon.bitmap))
                // A missing latitude or longitude falls back to 0.0.
                position(LatLng(earthquake.lat ?: 0.0, earthquake.lon ?: 0.0))
            })
            // The tag holds the Earthquake, and intents() reads it back when the marker is
            // clicked.
            marker?.tag = earthquake
            markersById[id] = marker
        }
        return marker
    }

    /**
     * This flag is set on the first call that finds the map ready. Later calls add no markers,
     * even if the list has changed.
     */
    private var markersReady = false
    private var pendingEarthquakes: List<Earthquake>? = null
    private fun showEarthquakes(list: List<Earthquake>) {
        map?.also {
            if(!markersReady) {
                markersReady = true
                it.setOnMarkerClickListener { marker ->
                    effectChannel.trySend(marker)
                    // Returning true consumes the click, so the map skips its default marker
                    // behaviour.
                    true
                }
                // Only quakes of magnitude 4 or more get markers, so 3.9 is skipped.
                list.filter { i->i.magnitude>=4 }.forEach {
                    addEarthquakeMarker(it)
                }
            }
        }?: kotlin.run{
            // Map not ready yet; markers are added in onMapReady
            pendingEarthquakes = list
        }
    }

    override fun initViews() {
        setStatusColor(R.color.c1_1)
        adapter.emptyView = EmptyView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setIcon(R.drawable.ic_no_data)
            description = context.getString(R.string.wetter_null_info)
        }
        binding.rvList.run {
            itemAnimator = null
            adapter = this@EarthquakeActivity.adapter
            addItemDecoration(
                this@EarthquakeActivity.divider(R.color.c3, 1.dp, 20.dp, 20.dp)
            )
        }
        // Posting waits until layout has run, so the ad placeholder's y position is measured
        // before layoutAd is moved to it.
        binding.root.post {
            MultipleAdsHelper.findViewById(
                this,
                R.id.place_ad_earthquake1_native
            )?.also {
                binding.layoutAd.translationY = it.y
                (it as com.lorlerio.dailyalert.ad.scene.nat.NativeView).show(this, app.placement.AdPosition.INT_QUAKE.id)
            }
        }
    }

    override val viewModel: EarthquakeViewModel by viewModels()
    val binding: ActivityEarthquakeBinding by viewInflater(ActivityEarthquakeBinding::inflate)
    override fun getMapLayoutId(): Int =
        R.id.map_container
    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        // If the view model has a saved position, the camera jumps there at the default zoom and
        // then animates to it.
        viewModel.savedState?.let{
            val latLng = it.toLatLng()
            map.moveCameraDefaultZoom(latLng)
            map.animateCameraTo(latLng, 3f)
        }
        // The pending list is cleared after it is shown, so it is not replayed again.
        pendingEarthquakes?.also{
            showEarthquakes(it)
            pendingEarthquakes = null
        }
    }

    /** Colours the status bar (the name this screen uses for setStatusBarColor). */
    private fun setStatusColor(colorRes: Int) = setStatusBarColor(colorRes)

    private var cardShown = false
    override fun render(state: EarthquakeUiState) {
        // The empty view appears only after loading has finished with no earthquakes, not during
        // loading.
        adapter.updateEmptyState(!state.isLoading && state.earthquakes.isEmpty())
        adapter.submitList(state.earthquakes)
        // cardShown makes the switch from loading to list happen once, and the Lottie animation is
        // stopped at that point.
        if(!state.isLoading && !cardShown) {
            binding.rvList.visibility = View.VISIBLE
            binding.layoutLoading.root.visibility = View.GONE
            binding.layoutLoading.lottieView.cancelAnimation()
            cardShown = true
        }
        if(state.earthquakes.isNotEmpty()) {
            showEarthquakes(state.earthquakes)
        }
        binding.llMapTip.visibility = if (state.selectedEarthquake != null) View.VISIBLE else View.GONE
        state.selectedEarthquake?.also { e ->
            binding.tvMapTip.text = this.getString(when {
                e.magnitude < 1 -> R.string.wetter_earthquake_lv1
                e.magnitude < 2 -> R.string.wetter_earthquake_lv2
                e.magnitude < 3 -> R.string.wetter_earthquake_lv3
                e.magnitude < 4 -> R.string.wetter_earthquake_lv4
                e.magnitude < 5 -> R.string.wetter_earthquake_lv5
                e.magnitude < 5.5 -> R.string.wetter_earthquake_lv6
                else -> R.string.wetter_earthquake_lv7
            })
        }
    }

    // Clicked markers, turned into intents for the view model
    private val effectChannel = Channel<Marker>(Channel.BUFFERED)
    /**
     * The channel is buffered, so trySend from the click listener does not suspend. Markers whose
     * tag is not an Earthquake are dropped here.
     */
    override fun intents(): Flow<SelectEarthquakeIntent> = effectChannel.receiveAsFlow()
        .map { (it.tag as? Earthquake)?.let { e -> SelectEarthquakeIntent(e) } }
        .filterNotNull()

    override fun handleEffect(effect: ShowEarthquakeDetailEffect) {
        // The row is found by equality with the adapter's items, and a quake that is not in the
        // list is ignored.
        adapter.items.indexOf(effect.earthquake).takeIf { it >= 0 }?.let{ i ->
            if(adapter.selectedPosition < 0 || adapter.selectedPosition != i) {
                val previous = adapter.selectedPosition
                if(i == previous) {
                    adapter.selectedPosition = -1
                    adapter.notifyItemChanged(i)
                } else {
                    // For example, going from row 2 to row 5 redraws rows 2 and 5. If the row is
                    // already selected, the list only scrolls.
                    adapter.selectedPosition = i
                    if(previous >= 0) {
                        adapter.notifyItemChanged(previous)
                    }
                    adapter.notifyItemChanged(i)
                }
            }
            binding.rvList.smoothScrollToPosition(i)
        }
    }

    /**
     * openWithAd is a suspend function, so callers need a coroutine, and it returns whatever
     * loadQuakes returns.
     */
    companion object {
        /** Shows the earthquake interstitial, then opens the map for [city]. */
        suspend fun openWithAd(activity: FragmentActivity, city: City) = loadQuakes(activity, city)
    }
}
