/*
 * Shows a radar map with one tile overlay per hourly frame and a seek bar or playback to choose
 * which frame is shown. Seek bar changes and values sent to events are merged into
 * SelectTimeIntent for the view model. Its states reach render, which sets the seek bar range and
 * labels once and then builds the overlays. Its effects reach onEffect, which shows only the
 * selected overlay. A state that arrives before the map exists is kept in pendingState and
 * replayed from onMapReady. toggleState starts or cancels the ProgressTimer, and onDestroy stops
 * that job and removes the overlays.
 */
package com.lorlerio.dailyalert.ui.radar

import androidx.activity.viewModels
import app.airquality.MapMviActivity as BaseMapActivity
import com.lorlerio.dailyalert.App
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.weather.forecast.dailyalert.R
import databinding.ActivityRadarMapBinding
import ext.progressChanges
import ext.setThumbOffsetFromProgress
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.BaseViewModel
import app.mvi.RangeOption
import app.mvi.ViewState
import app.indexing.AppHelpers
import app.radar.HistoryRangeOption
import app.radar.RadarMapViewModel
import app.radar.RadarPlaybackListener
import app.radar.RadarMapViewState
import app.radar.RadarTileProvider
import radar.SelectTimeIntent
import app.units.TimeFormat
import app.util2.ProgressTimer
import app.radar.cancelTimer
import app.radar.play
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import maputils.animateCameraTo
import maputils.moveCameraDefaultZoom
import maputils.toDateString24
import maputils.toLatLng
import common.viewBinding

class RadarMapActivity : BaseMapActivity<ViewState, RangeOption>(1) {

    val binding by viewBinding(ActivityRadarMapBinding::inflate)
    private val radarViewModel by viewModels<RadarMapViewModel>()
    private var tileOverlays: MutableList<TileOverlay?>? = null
    /**
     * The buffered channel accepts sends without waiting for a collector; each value becomes a
     * SelectTimeIntent just like a seek bar change.
     */
    val events = Channel<Int>(Channel.BUFFERED)
    var playbackController: ProgressTimer? = null
    var playing = false
    private var pendingState: RadarMapViewState? = null

    /**
     * If the user moves the seek bar during playback, toggleState runs first and stops playback.
     */
    override fun uiEvents() = merge(
        binding.player.seekBar.progressChanges(true).onEach { if (playing) toggleState() },
        events.receiveAsFlow()
    ).map { SelectTimeIntent(it) }

    override fun initViews() {
        setStatusBarColor(R.color.c1_1)
        binding.player.run { ivPlay.setOnClickListener { RadarPlaybackListener(this@RadarMapActivity, this)(it) } }
        binding.mapControls.ivPosition.setOnClickListener {
            radarViewModel.settings?.let { map?.animateCameraTo(it.toLatLng(), 5f) }
        }
        binding.player.layoutPlayer.setBackgroundResource(R.drawable.bg_top_r16_c8_2)
        // The map loads only after the root has been posted, and only if no map exists yet.
        binding.root.post { if (map == null) loadMap() }
        binding.root.post(app.controller.SwitchRunnable(this, 2))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // If the style fails to load, the error is swallowed and the map keeps its default style.
        try {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    App.appContext, R.raw.map_radar_style
                )
            )
        } catch (e: Exception) {
        }
        googleMap.setMinZoomPreference(4f)
        googleMap.setMaxZoomPreference(6.9f)
        radarViewModel.settings?.let {
            val latLng = it.toLatLng()
            googleMap.moveCameraDefaultZoom(latLng)
            googleMap.animateCameraTo(latLng, 5f)
        }
        // Draws tiles for a state that render received before the map was ready.
        pendingState?.let { showTiles(it); pendingState = null }
    }

    override fun getMapLayoutId(): Int {
        return binding.mapContainer.id
    }

    override val viewModel: BaseViewModel<*, *> get() {
        return radarViewModel
    }

    override fun render(viewState: ViewState) {
        val state = (viewState as RadarMapViewState)
        // The tag works as a one-time flag: later renders keep the seek bar range and time labels
        // set on the first render.
        if (binding.player.layoutPlayer.tag != true) {
            binding.player.layoutPlayer.tag = true
            val player = binding.player
            val seekBar = player.seekBar
            // For example, 6 past and 3 future points give a max of 9, so progress values 0
            // through 9 name 10 frames.
            seekBar.max = state.historyTimePointCount + state.futureTimePointCount
            seekBar.progress = state.currentTimePosition
            // The start label is the current time minus 3,600,000 ms per past point; 6 points give
            // 21,600,000 ms earlier. The 24-hour form is used only when the app's format is H_24.
            player.tvStartTime.text = (state.currentTime - state.historyTimePointCount * 3600L * 1000).toDateString24(null, AppHelpers.getTimeFormat() == TimeFormat.H_24)
            player.tvEndTime.text = (state.futureTimePointCount * 3600L * 1000 + state.currentTime).toDateString24(null, AppHelpers.getTimeFormat() == TimeFormat.H_24)
            // This is deferred to a later message on the UI thread, after the current layout work.
            seekBar.post { player.seekBar.setThumbOffsetFromProgress(state.currentTimePosition) }
        }
        showTiles(state)
    }

    /**
     * Only the overlay whose index equals count is made visible. Just the overlays whose
     * visibility must change are touched, and null entries are skipped.
     */
    override fun onEffect(effect: RangeOption) {
        val state = (effect as HistoryRangeOption)
        tileOverlays?.forEachIndexed { i, o ->
            if (o != null) {
                if (o.isVisible && state.count != i) {
                    o.isVisible = false
                } else if (!o.isVisible && state.count == i) {
                    o.isVisible = true
                }
            }
        }
    }

    /**
     * Nothing happens while playbackController is null. Otherwise the view model is told the new
     * playing state, and the timer and icon follow it.
     */
    private fun toggleState() {
        playbackController?.let {
            playing = !playing
            radarViewModel.isSelected(playing)
            if (playing) {
                it.startTimer()
                binding.player.playButton.setImageResource(R.drawable.ic_radar_pause)
            } else {
                it.cancelTimer()
                binding.player.playButton.setImageResource(R.drawable.ic_radar_play)
            }
        }
    }

    /** Starts ticking the player in this screen's scope, unless it already ticks. */
    private fun ProgressTimer.startTimer() {
        // The running flag keeps a second play coroutine from starting while one is active.
        if (!running) {
            running = true
            job = lifecycleScope.launch { play() }
        }
    }

    private fun showTiles(state: RadarMapViewState) {
        // Overlays are built only once. With no map yet, the state is stashed and the tag stays
        // unset, so onMapReady can build them later.
        if (binding.mapContainer.tag != true) {
            state.run {
                if (map == null) pendingState = this
                else {
                    binding.mapContainer.tag = true
                    var tileProvider: RadarTileProvider
                    val viewModel = radarViewModel
                    // One overlay per hourly frame: past frames, the current one and future frames.
                    tileOverlays = IntRange(0, historyTimePointCount + futureTimePointCount)
                        .mapTo(ArrayList(historyTimePointCount + futureTimePointCount + 1)) {
                            tileProvider = RadarTileProvider(viewModel, it)
                            map!!.addTileOverlay(
                                TileOverlayOptions()
                                    .tileProvider(tileProvider).transparency((0.4).toFloat())
                                    .visible(it == currentTimePosition)
                            )
                        }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the play coroutine and clears running. The overlays are then removed from
        // the map and the list is set to null, so a later onEffect does nothing.
        playbackController?.run { job?.cancel(); running = false }
        tileOverlays?.forEach { it?.remove() }
        tileOverlays = null
    }


    companion object
}
