/*
 * Shows tropical cyclones on a Google map, with an info card and a track playback bar. View model
 * states arrive in onStateChanged. Until onMapReady supplies the map they wait in pendingState,
 * and then they go to bindCard and drawTrack. drawTrack places the markers of all storms and
 * starts one endless rotation animator the first time it runs, and after that it only refreshes
 * the selected storm's marker. bindCard fills the card, redraws the history and forecast track
 * with gradient segments and a heading arrow, fits the camera, and loads the track tags into
 * playerController. Marker taps and playback steps both go to showPointDetail, which writes one
 * track point into the card rows.
 */
package com.lorlerio.dailyalert.ui.hurricane

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.airquality.MapMviActivity as BaseMapActivity
import app.dialog.LoadingDialogs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityHurricaneBinding
import app.binding.DetailItemBinding
import ext.dp
import maputils.animateCameraTo
import maputils.formatPressure
import maputils.formatWindDefault
import maputils.moveCameraDefaultZoom
import maputils.toLatLng
import weather.hurricane.Hurricane2 as HurricaneTrackPoint
import app.hurricane.map.HurricaneMapOverlay
import trackmap.HurricaneSeekBarListener
import app.hurricane.map.HurricaneTrackPlayer
import app.hurricane.ui.HurricaneMarkerTag
import app.hurricane.ui.HurricaneEffect
import app.hurricane.ui.HurricaneState
import app.hurricane.ui.HurricaneViewModel
import app.mvi.ViewIntent as HurricaneAction
import common.viewBinding as viewInflate
import java.text.SimpleDateFormat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import android.content.Context
import android.content.Intent
import app.city.City
import weather.hurricane.Hurricane

/**
 * 飓风追踪 Activity
 *
 * 在地图上展示气旋位置、历史路径和预测路径。
 */
class HurricaneActivity : BaseMapActivity<HurricaneState, HurricaneEffect>(3) {

    override val viewModel: HurricaneViewModel by viewModels()
    private val binding: ActivityHurricaneBinding by viewInflate(ActivityHurricaneBinding::inflate)
    /**
     * Built with the activity lifecycle. drawTrack and bindCard add overlays only while its
     * isDestroyed is false. It keeps the markers, lines, center arrow and animator they hand to
     * it.
     */
    val markerRenderer = HurricaneMapOverlay(lifecycle)
    /**
     * Each playback step passes the reached track tag here, so the card follows the playhead in
     * the same way as a marker tap.
     */
    val playerController = HurricaneTrackPlayer { tag: HurricaneTrackMarkerTag ->
        showPointDetail(tag.hurricane)
    }

    /**
     * Holds the newest state that arrived before the map existed. onMapReady draws it once and
     * then clears it, so earlier early states are never drawn.
     */
    private var pendingState: HurricaneState? = null
    /**
     * The selected storm's marker, set by drawTrack. The position button moves the camera back to
     * it.
     */
    var currentMarker: Marker? = null
    /**
     * Makes drawTrack attach the click listener, add all storm markers and start the rotation
     * animator only once. Later calls only update currentMarker.
     */
    private var listenerAttached = false
    /**
     * Its items become the action flow returned by createFlow. receiveAsFlow hands each item to a
     * single collector.
     */
    private val effectChannel = Channel<HurricaneAction>(Channel.BUFFERED)

    override fun getMapLayoutId(): Int =
        R.id.map_container

    override fun onMapReady(map: GoogleMap) {
        // The map is stored first, because bindCard and drawTrack return or skip drawing while map
        // is null.
        this.map = map

        viewModel.launchArgs?.let { location ->
            val latLng = location.toLatLng()
            // This snaps the camera onto the launch location at the default zoom, and the next
            // line then animates to zoom 4 at the same point.
            map.moveCameraDefaultZoom(latLng)
            map.animateCameraTo(latLng, 4f)
        }

        pendingState?.let {
            // Same order as onStateChanged, card first and then the track.
            bindCard(it)
            drawTrack(it)
            pendingState = null
        }
    }

    override fun initViews() {
        setStatusBarColor(R.color.c1_1)

        val cardBinding = binding.info

        // 气旋信息卡片收起
        cardBinding.ivArrow.setOnClickListener {
            // Collapsing slides the card back down to the same 212dp offset it starts at below.
            // Nothing in this method slides it up again.
            cardBinding.root.animate().translationY(212f.dp).start()
        }

        // 气旋信息卡片初始位置
        cardBinding.root.translationY = 212f.dp

        // 底部播放控件（气旋路径回放）
        val playerBinding = binding.layoutPlayer
        val player = playerController
        // bindCard reads player.binding to set the seek bar maximum and the tvNow offset, and it
        // skips that step while the binding is null.
        player.binding = playerBinding
        playerBinding.ivPlay.setOnClickListener { player.togglePlayPause() }
        playerBinding.seekBar.setOnSeekBarChangeListener(
            HurricaneSeekBarListener(player)
        )

        // 定位按钮：回到当前气旋
        binding.panel.ivPosition.setOnClickListener {
            currentMarker?.let { marker ->
                map?.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
            }
        }

        binding.layoutPlayer.root.setBackgroundResource(R.drawable.bg_r8_c8_2)
        // post queues the banner load on the view's message queue, so it runs after initViews has
        // returned.
        binding.root.post { loadBanner() }
    }


    override fun createFlow(): Flow<HurricaneAction> = effectChannel.receiveAsFlow()

    override fun onStateChanged(state: HurricaneState) {
        // Loading states leave every view untouched, including the player bar.
        if (state.isLoading) return

        // 底部播放器仅在有气旋时显示
        binding.layoutPlayer.root.isVisible = state.hurricane != null

        // Without a map, only the player bar visibility is applied. The card and the track wait
        // for onMapReady.
        if (map == null) {
            // 地图还没准备好，缓存状态等待
            pendingState = state
            return
        }

        bindCard(state)
        drawTrack(state)
    }

    /**
     * ShareEffect and SearchEffect show and dismiss the same loading dialog.
     */
    override fun handleEffect(effect: HurricaneEffect) = when (effect) {
        is HurricaneEffect.ShareEffect -> LoadingDialogs.show(this)
        is HurricaneEffect.SearchEffect -> LoadingDialogs.dismiss(this)
    }

    private fun drawTrack(state: HurricaneState) {
        val googleMap = map ?: return
        val renderer = markerRenderer

        // 第一次才 setOnMarkerClickListener，后续只刷新最新气旋
        if (listenerAttached) {
            state.hurricane?.let {
                currentMarker = renderer.getOrAddMarker(googleMap, it)
            }
            return
        }
        listenerAttached = true
        // Returning true consumes every marker click, including taps on markers that carry no
        // track tag, so the map's default click handling does not run.
        googleMap.setOnMarkerClickListener { marker ->
            (marker.tag as? HurricaneTrackMarkerTag)?.let { showPointDetail(it.hurricane) }
            true
        }

        val data = state.hurricanes

        if (!renderer.isDestroyed) {
            data.forEach { renderer.getOrAddMarker(googleMap, it) }
            // Runs from 360 down to 0 over 3 seconds and restarts forever. Each frame passes the
            // value to reSize as a float and as an int, for example 180f and 180 at the halfway
            // point.
            val anim = ValueAnimator.ofFloat(360f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 3_000L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { animation ->
                    (animation.animatedValue as Float).let { renderer.reSize(it, it.toInt()) }
                }
            }
            // The renderer keeps the animator it is given.
            renderer.animator = anim
            anim.start()
        }

        // 当前气旋位置
        state.hurricane?.let {
            currentMarker = renderer.getOrAddMarker(googleMap, it)
        }
    }

    private fun bindCard(state: HurricaneState) {
        val cardBinding = binding.info

        cardBinding.root.isVisible = state.hurricane != null
        // A container tag of true marks that the panel has already been aligned once. It copies
        // the card's current translationY, which is 212dp at first.
        if (cardBinding.root.isVisible && binding.panel.container.tag != true) {
            binding.panel.container.translationY = cardBinding.root.translationY
            binding.panel.container.tag = true
        }

        // 气旋标题和类型
        state.hurricane?.let {
            cardBinding.title.text = it.title
            cardBinding.subtitle.text = it.subtitle
        }

        // 默认显示第一条历史数据
        state.airQualityData?.history?.firstOrNull()?.let { point ->
            showPointDetail(point)
        }

        // 地图路径
        val hurricane = state.hurricane ?: return
        // If the hurricane or the track data is missing, the method ends here, before any player
        // setup and before the autoplay check.
        val data = state.airQualityData ?: return
        val googleMap = map

        val renderer = markerRenderer
        // Null when there is no map, empty when the renderer is destroyed, otherwise the drawn
        // tags. Both null and empty skip the player reset below.
        val trackTags: List<HurricaneTrackMarkerTag>?
        if (googleMap == null) {
            trackTags = null
        } else if (renderer.isDestroyed) {
            trackTags = emptyList()
        } else {
            // Old overlays are cleared before redrawing, so repeated states do not stack track
            // copies.
            renderer.clearOverlays()

            val title = hurricane.title.orEmpty()
            val markerSize = 4f.dp
            val markerInnerSize = 3.5f.dp
            // 缺少风圈半径时沿用上一个点的半径
            var radius = 1000.0
            val markers = ArrayList<Marker>()

            data.history.forEachIndexed { index, point ->
                val pos = point.toLatLng()
                val color = ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, point.hurricaneLevelColor)
                radius = point.windRadiusKm?.toDouble() ?: radius
                val icon = renderer.drawMarker(googleMap, pos, color, markerSize, markerInnerSize, false)
                icon?.tag = HurricaneTrackMarkerTag(
                    cloneId = title,
                    color = color,
                    radius = radius,
                    index = index,
                    isHistory = true,
                    hurricane = point
                )
                icon?.let(markers::add)
            }

            val start = markers.lastOrNull()
            // The number of history markers actually added. Forecast tag indices continue from it,
            // so with 5 history markers the first forecast tag gets index 5.
            val end = markers.size
            val forecastMarkers = ArrayList<Marker>()
            data.forecast.forEachIndexed { index, point ->
                val pos = point.toLatLng()
                val color = ContextCompat.getColor(com.lorlerio.dailyalert.App.appContext, point.hurricaneLevelColor)
                radius = point.windRadiusKm?.toDouble() ?: radius
                val icon = renderer.drawMarker(googleMap, pos, color, markerSize, markerInnerSize, true)
                icon?.tag = HurricaneTrackMarkerTag(
                    cloneId = title,
                    color = color,
                    radius = radius,
                    index = end + index,
                    isHistory = false,
                    hurricane = point
                )
                icon?.let(forecastMarkers::add)
            }

            // 合并所有 marker
            val allMarkers: List<Marker> = markers + forecastMarkers
            renderer.hurricaneMarkers = allMarkers

            // 绘制轨迹线段并收集
            val polylines = mutableListOf<Polyline>()
            val lineWidth = 2.5f.dp

            // One segment per adjacent pair, so n markers give n−1 polylines. Each segment has a
            // gradient from its start marker's color to its end marker's color.
            if (allMarkers.size >= 2) {
                for (i in 0 until allMarkers.size - 1) {
                    val from = allMarkers[i]
                    val to = allMarkers[i + 1]
                    val fromTag = from.tag as HurricaneTrackMarkerTag
                    val toTag = to.tag as HurricaneTrackMarkerTag

                    val line = googleMap.addPolyline(
                        PolylineOptions()
                            .add(from.position, to.position)
                            .width(lineWidth)
                            .color(toTag.color)
                            .addSpan(StyleSpan(StrokeStyle.gradientBuilder(fromTag.color, toTag.color).build()))
                    )
                    polylines.add(line)

                    // 终点方向标记
                    if (i == allMarkers.size - 2) {
                        val fromPos = from.position
                        val toPos = to.position
                        // 两点间方位角（0~360°）
                        val fromLat = Math.toRadians(fromPos.latitude)
                        val fromLng = Math.toRadians(fromPos.longitude)
                        val toLat = Math.toRadians(toPos.latitude)
                        val deltaLng = Math.toRadians(toPos.longitude) - fromLng
                        // This is the initial great-circle bearing, atan2(sin Δλ·cos φ2, cos
                        // φ1·sin φ2 − sin φ1·cos φ2·cos Δλ). It yields −180 to 180, and the next
                        // lines shift negative values up by 360, so due west, −90, becomes 270.
                        val x = Math.sin(toLat) * Math.cos(fromLat) -
                            Math.cos(deltaLng) * (Math.cos(toLat) * Math.sin(fromLat))
                        val degrees = Math.toDegrees(Math.atan2(Math.cos(toLat) * Math.sin(deltaLng), x))
                        val bearing = degrees.takeIf { it >= 0.0 } ?: (degrees + 360.0)

                        val arrow = googleMap.addMarker(
                            MarkerOptions()
                                .position(to.position)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_current_location))
                        )
                        arrow?.rotation = bearing.toFloat()
                        // The renderer keeps the arrow as its center marker.
                        renderer.centerMarker = arrow
                    }
                }
            }

            renderer.trackLines = polylines

            // 适配地图视角
            if (allMarkers.isNotEmpty()) {
                val builder = LatLngBounds.Builder()
                allMarkers.forEach { builder.include(it.position) }
                val bounds = builder.build()
                // Fits all history and forecast markers with 80dp of padding.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80.dp))
            }

            trackTags = allMarkers.map { it.tag as HurricaneTrackMarkerTag }
        }

        // 初始化播放器进度（播放中不重复初始化）
        val player = playerController
        val started: Boolean
        // The player is reset only while it is not playing and there are at least two tags, so a
        // running playback keeps its points and its progress.
        if (!player.isPlaying && !trackTags.isNullOrEmpty() && trackTags.size >= 2) {
            player.points.clear()
            player.points.addAll(trackTags)
            // 重置进度
            player.progress = 0f
            // Progress counts points from 0. With 6 tags the maximum is 5, and with 4 history tags
            // animateProgress is 3, which is the last history point.
            player.maxProgress = trackTags.size - 1f
            val historyCount = trackTags.count { it.isHistory }
            player.animateProgress = historyCount - 1f
            player.binding?.let { p ->
                val max = (player.maxProgress * 100).toInt()
                p.seekBar.max = max
                // Places tvNow at the last history point's share of the bar width. For example,
                // 3/5 of a 300px bar is 180px, minus 7dp. The width is 0 before layout.
                val fraction = player.animateProgress / player.maxProgress * p.seekBar.width
                p.tvNow.translationX = fraction - 7.dp.toFloat()
                p.tvNow.isVisible = true
            }
            started = true
        } else {
            started = false
        }

        // Autoplay happens only when the player was just reset. The isPlayed flag on the storm
        // marker's tag keeps it from starting again for the same marker.
        val marker = renderer.getOrAddMarker(map, hurricane)
        if (marker != null) {
            val tag = marker.tag as HurricaneMarkerTag
            if (!tag.isPlayed && started) {
                player.play()
                marker.tag = tag.copy(isPlayed = true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showPointDetail(point: HurricaneTrackPoint) {
        val card = binding.info
        card.title.text = point.type
        // The timestamp is taken as seconds and multiplied by 1000 for milliseconds. It is
        // formatted as MM-dd HH:mm in the default locale and time zone. Without a timestamp, the
        // subtitle is only the type.
        card.subtitle.text = point.timestamp?.let { ts ->
            "${point.type} ${SimpleDateFormat("MM-dd HH:mm").format(ts.toLong() * 1000)}"
        } ?: point.type

        // 风等级
        setInfoRow(
            card.layoutWindLevel, R.drawable.ic_hurricane,
            R.string.wetter_typhoon_detail_windlv,
            "${point.beaufortScale}"
        )
        // 移动方向
        setInfoRow(
            card.layoutWindDirection, R.drawable.ic_wind_direction,
            R.string.wetter_typhoon_detail_move,
            point.track?.degreesTag ?: "--"
        )
        // 中心气压
        val pressure = formatPressure(point.pressure, point.pressureUnit, "--")
        setInfoRow(
            card.layoutPressure, R.drawable.ic_pressure,
            R.string.wetter_radar_txt_center,
            pressure.first + pressure.second
        )
        // 位置
        setInfoRow(
            card.layoutLocation, R.drawable.ic_local,
            R.string.wetter_radar_txt_position,
            point.coordinatesText
        )
        // 风速
        val windSpeed = formatWindDefault(point.averageSpeed, point.averageSpeedUnit)
        setInfoRow(
            card.layoutWindSpeed, R.drawable.ic_wind,
            R.string.wetter_radar_txt_wind_speed,
            windSpeed.first + windSpeed.second
        )
        // 最大风速
        val maxWindSpeed = formatWindDefault(point.windSpeed, point.windSpeedUnit)
        setInfoRow(
            card.layoutMaxWindSpeed, R.drawable.ic_strong_wind,
            R.string.wetter_typhoon_detail_speed,
            maxWindSpeed.first + maxWindSpeed.second
        )
    }

    /**
     * Fills one card row with an icon, a value and a localized name.
     */
    private fun setInfoRow(layout: DetailItemBinding, icon: Int, nameRes: Int, value: String) {
        layout.iconView.setImageResource(icon)
        layout.valueView.text = value
        layout.nameView.text = this.getString(nameRes)
    }

    companion object {
        /** Opens the tracker around [city], with [hurricane] selected when given. */
        fun start(context: Context, city: City, hurricane: Hurricane?) {
            // The two extras use fixed keys, which whatever reads them must use exactly.
            context.startActivity(
                Intent(context, HurricaneActivity::class.java).putExtra("rISU2aP3ipNFW4u", city).putExtra("nt3Lwh86sGbkP2A", hurricane)
            )
        }

        /** Opens the tracker on a storm near a city (the home card's entry); nothing without one. */
        fun start(context: Context, entry: weather.hurricane.HurricaneEntry?) {
            // A null entry opens nothing.
            if (entry != null) start(context, entry.city, entry.hurricane)
        }
    }

    /** The banner under the map; the map screens load it with the radar banner scene. */
    private fun loadBanner() = binding.banner.load(this, app.ads.AdPlacement.BAN_RADAR)
}
