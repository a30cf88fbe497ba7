/*
 * Lets the user pick a position on a map or from a list, forwarding camera stops, locate taps and
 * confirm taps as intents to PositionAdjustViewModel. onMapReady wires the camera listeners so
 * that only stops whose recorded move reason is a gesture reach cameraIdleChannel. It also marks
 * and centres any starting position found in state. render switches between the loading view and
 * the list, and handleEffect either closes the screen or animates the camera to a new point.
 */
package com.lorlerio.dailyalert.ui.position

import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.databinding.ActivityPositionAdjustBinding
import com.lorlerio.dailyalert.widgets.EmptyView
import common.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.flow2.asClickFlow
import ext.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.airquality.MapMviActivity as BaseMapActivity
import app.airquality.PositionAdjustAdapter
import position.PositionAdjustEffect
import position.PositionAdjustIntent
import position.PositionAdjustMoveEffect
import app.airquality.PositionAdjustState
import app.airquality.PositionAdjustViewModel
import util.addLocationMarker
import util.animateCameraTo

@AndroidEntryPoint
class PositionAdjustActivity :
    BaseMapActivity<PositionAdjustState, PositionAdjustEffect>(0) {
    override fun getMapLayoutId(): Int = R.id.map

    override val viewModel: PositionAdjustViewModel by viewModels()

    private val binding: ActivityPositionAdjustBinding by viewBinding(ActivityPositionAdjustBinding::inflate)

    private val listAdapter by lazy {
        PositionAdjustAdapter(app.airquality.PositionClickHandler(this, 1))
    }

    private val cameraIdleChannel = Channel<LatLng>(Channel.BUFFERED)
    private val locateChannel = Channel<Unit>(Channel.BUFFERED)

    // 最近一次相机移动的原因
    private var cameraMoveReason: Int? = null
    /** The last camera-move reason, as the locate button and the map callbacks set it. */
    var mapInitialized: Int?
        get() = cameraMoveReason
        set(value) { cameraMoveReason = value }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnCameraMoveStartedListener { reason -> cameraMoveReason = reason }
        googleMap.setOnCameraIdleListener {
            // Only stops whose last recorded reason is REASON_GESTURE send the camera target.
            // Stops after moves started by camera animations carry another reason and are dropped,
            // so effect-driven moves are not reported back as camera-idle intents.
            if (cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                cameraIdleChannel.trySend(googleMap.cameraPosition.target)
            }
        }
        // 如果携带了坐标则移动到指定位置
        viewModel.state.value.adjustLatLng?.let { latLng ->
            googleMap.addLocationMarker(latLng, 20.dp)
            googleMap.animateCameraTo(latLng, 13f)
            // Set after starting the animation. The idle listener reports the stop only if the
            // reason is still REASON_GESTURE when it fires, since the move-started callback may
            // overwrite it.
            cameraMoveReason = GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        }
    }

    override fun effectFlow(): Flow<PositionAdjustIntent> {
        // consumeAsFlow lets each channel be collected only once, and cancelling that collection
        // cancels the channel.
        val cameraIdles = cameraIdleChannel.consumeAsFlow().map { PositionAdjustIntent.OnCameraIdle(it) }
        val locates = locateChannel.consumeAsFlow().map { PositionAdjustIntent.OnLocateClick }
        val confirms = binding.tvConfirm.asClickFlow().map { PositionAdjustIntent.OnConfirmTap }

        return merge(cameraIdles, locates, confirms)
    }

    override fun render(state: PositionAdjustState) {
        // For example, isLoading false with an empty list shows rvList, marks the adapter empty
        // and hides tvConfirm. isLoading true hides both the list and the button behind the
        // loading view.
        val isEmpty = state.list.isEmpty()
        binding.loadingView.root.isVisible = state.isLoading
        binding.rvList.isVisible = !state.isLoading
        binding.tvConfirm.isVisible = !state.isLoading && !isEmpty

        listAdapter.setEmpty(isEmpty)
        listAdapter.submitList(state.list)
    }

    override fun handleEffect(effect: PositionAdjustEffect) {
        when (effect) {
            PositionAdjustEffect.Close -> finish()
            is PositionAdjustMoveEffect -> {
                // Uses the same zoom of 13 as the initial move in onMapReady.
                map.animateCameraTo(effect.latLng, 13f)
            }
        }
    }

    override fun setupViews() {
        setStatusBarColor(R.color.c1_1)

        // 初始化地址列表
        listAdapter.setEmptyView(
            EmptyView(this).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setIcon(R.drawable.ic_no_data)
                setDescription(context.getString(R.string.wetter_null_info))
            }
        )

        binding.layoutMap.ivPosition.setOnClickListener {
            // trySend on the buffered channel drops a tap only when the buffer is full.
            locateChannel.trySend(Unit)
        }

        binding.rvList.adapter = listAdapter
        binding.rvList.addItemDecoration(
            app.ui.dividerDecoration(
                this,
                R.color.c3,
                1.dp,
                20.dp,
                20.dp
            )
        )
    }

    companion object
}
