/*
 * Runs the city manager screen: a RecyclerView of cities whose rows can be dragged to reorder or
 * removed, an add button in the title bar, and a locate row. User actions go into buffered
 * channels, and collectFlows turns the move and delete channels into CityManagerIntent values for
 * the base MVI class. Locate-row clicks and banner drags or taps skip the view model and call
 * menuHelper.requestLocation directly. renderState applies each finished state to the list and the
 * locate row, and handleEffect turns effects into a toast or a return to MainActivity. menuHelper
 * is lateinit and is assigned in onCreate after super.onCreate, so a locate event handled before
 * that would throw.
 */
package com.lorlerio.dailyalert.ui.menu.city

import app.ui.citymanager.CityAdapter
import app.ui.citymanager.CityDragCallback
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import mvi.GeneratedMviActivity as GeneratedActivityBase
import app.city.ui.CityEventListener
import app.city.ui.CityGestureListener
import app.city.ui.CityManagerFunction
import citymanager.CityManagerIntent
import app.city.ui.CityManagerViewModel
import app.city.ui.CityManagerViewState
import app.city.ui.DragTouchListener
import app.city.ui.ShowToastEvent
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.main.MainActivity
import app.tracking2.AppHelpers.logStatEvent
import common.viewBinding
import app.binding.HomeScreenBinding as ActivityCityManagerBinding
import ext.clicks
import ext.dpToPx
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.location.LocationPermissionRequester
import app.util2.WeatherUtils as SafeToast
import ext.divider

class CityManagerActivity :
    GeneratedActivityBase<CityManagerViewModel, CityManagerViewState, CityEventListener>(4) {

    private val managerViewModel: CityManagerViewModel by viewModels()

    val binding by viewBinding(ActivityCityManagerBinding::inflate)

    private val adapter by lazy { CityAdapter(this) }

    private val touchAdapter by lazy { CityDragCallback() }

    /**
     * Starts MainActivity with CLEAR_TOP and SINGLE_TOP, so a MainActivity already in the task
     * comes forward and the activities above it are cleared instead of a second copy being
     * created, then finishes this screen.
     */
    fun returnToMain(){
        Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(this)
            finish()
        }
    }

    override fun setupViews() {
        setStatusBarColor(R.color.c1_1)

        binding.titleBar.setTitle(getString(R.string.wetter_city_txt_manage))
        binding.titleBar.setOnBackListener {
            returnToMain()
        }

        // 标题栏右侧添加按钮
        val titleBar = binding.titleBar
        // Each tap builds a new CityManagerFunction with argument 1 and invokes it.
        val onAdd: () -> Unit = { CityManagerFunction(this, 1)() }
        val titleBinding = titleBar.binding
        // Clears whatever the right slot already holds, so running setupViews again does not stack
        // a second add button.
        titleBinding.flRight.removeAllViews()
        val addView = ImageView(titleBar.context)
        addView.setImageResource(R.drawable.ic_add)
        addView.setBackgroundResource(R.drawable.ripple_oval_mask)
        // 6dp of padding on each side of a 36dp box leaves a 24dp area for the icon.
        addView.setPadding(6.dpToPx(), 6.dpToPx(), 6.dpToPx(), 6.dpToPx())
        addView.layoutParams = FrameLayout.LayoutParams(36.dpToPx(), 36.dpToPx(),
            Gravity.END or Gravity.CENTER_VERTICAL)
        addView.setOnClickListener { onAdd() }
        titleBinding.flRight.addView(addView)

        // Locate-row clicks and the banner's drag and tap signals share this flow. It is collected
        // in lifecycleScope, so it stops when the activity is destroyed.
        val locateFlow = merge(
            binding.llLocate.clicks(),
            dragChannel.receiveAsFlow()
        ).onEach {
            menuHelper.requestLocation()
        }
        lifecycleScope.launch {
            locateFlow.collect()
        }

        binding.rvList.addItemDecoration(divider(R.color.transparent, 14.dpToPx()))
        binding.rvList.adapter = adapter
        // Posted so the scroll runs after the queued layout pass, leaving the list at its first
        // city.
        binding.root.post {
            binding.rvList.scrollToPosition(0)
        }

        // The 24dp constant is converted to pixels and passed to DragTouchListener together with
        // the gesture detector.
        val touchSlop = TOUCH_SLOP.dpToPx()
        val detector = GestureDetector(this, CityGestureListener(this))
        binding.banner.setOnTouchListener(DragTouchListener(detector, this, touchSlop))
        // The TaskRunner with argument 2 runs once the root view's message queue reaches it, after
        // the work already queued there.
        binding.root.post(app.tasks2.TaskRunner(this, 2))

        // 将拖动辅助类绑定到城市列表
        val dragHelper = touchAdapter
        val recyclerView = binding.rvList
        // The ItemTouchHelper is attached only when the RecyclerView changes, so a repeated
        // setupViews call does not attach it twice.
        if (dragHelper.recyclerView != recyclerView) {
            dragHelper.recyclerView = recyclerView
            dragHelper.host = this
            val helper = dragHelper.itemTouchHelper
            helper.attachToRecyclerView(recyclerView)
        }

        // trySend does not suspend the drag callback. Moves arrive in collectFlows as Move
        // intents, and deletes arrive as Delete intents.
        touchAdapter.callback = { from, to -> moveChannel.trySend(from to to) }
        touchAdapter.onDelete = { cityId ->
            deleteChannel.trySend(cityId)
        }

        logStatEvent("dw_citylist_show", null)
    }

    override fun renderState(state: CityManagerViewState) {
        // While loading, the current list and locate row stay as they are. The locate row shows
        // only when no location city exists.
        if(state.isLoading.not()) {
            binding.llLocate.isVisible = !state.hasLocationCity
            adapter.submitList(state.cities)
        }
    }

    /**
     * These initializers run when the activity is constructed, before setupViews or collectFlows
     * can use the channels, even though they appear below those methods.
     */
    private val locateChannel = Channel<Unit>(Channel.BUFFERED)
    private val selectChannel = Channel<Unit>(Channel.BUFFERED)
    private val deleteChannel = Channel<String>(Channel.BUFFERED)
    private val moveChannel = Channel<Pair<Int, Int>>(Channel.BUFFERED)
    private val dragChannel = Channel<Unit>(Channel.BUFFERED)
    /** Taps on the banner (CityGestureListener) go the same way as its drags: they ask for the location. */
    val tapChannel: Channel<Unit> get() = dragChannel
    /**
     * Each channel value goes to a single collector. dragChannel is left out here because
     * locateFlow already consumes it.
     */
    override fun collectFlows(): Flow<Any> {
        return merge(
            locateChannel.receiveAsFlow().map { CityManagerIntent.Locate },
            selectChannel.receiveAsFlow().map { CityManagerIntent.Select },
            deleteChannel.receiveAsFlow().map { CityManagerIntent.Delete(it) },
            moveChannel.receiveAsFlow().map { (from, to) -> CityManagerIntent.Move(from, to) })
    }

    /**
     * Any effect other than these two cases is ignored.
     */
    override fun handleEffect(effect: CityEventListener) = when(effect){
        is ShowToastEvent -> SafeToast.makeCompatToast(applicationContext, effect.message).show()
        is CityManagerFunction.Finish -> returnToMain()
        else -> Unit
    }

    override fun getViewModel(): CityManagerViewModel = managerViewModel

    /**
     * Only the first key-down of a back press returns to MainActivity, and auto-repeats are
     * skipped. super is never called, so the base onKeyDown handling runs for no key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            returnToMain()
        }
        return false
    }

    lateinit var menuHelper: LocationPermissionRequester

    // The row actions of the city list (CityManagerFunction binds the adapter to them).
    fun handleBack() = returnToMain()
    /**
     * These row actions dispatch intents straight to the view model instead of going through the
     * channels.
     */
    fun onSelect(city: app.city.City) = managerViewModel.dispatch(app.city.ui.SelectCityIntent(city))
    fun onDelete(city: app.city.City) = managerViewModel.dispatch(app.city.ui.DeleteCityIntent(city))
    fun onFollow(city: app.city.City) = managerViewModel.dispatch(app.city.ui.FollowCityIntent(city))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        menuHelper = LocationPermissionRequester(this, lifecycleScope)
    }

    @JvmField
    var dragState = ItemTouchHelper.ACTION_STATE_IDLE
    @JvmField
    var startX = 0f
    @JvmField
    var startY = 0f
    @JvmField
    var isDragging = false

    // Read by the Java drag/list helpers (DragTouchListener, CityListLoadCoroutine).
    fun getBinding10() = binding
    val cityAdapter: CityAdapter get() = adapter

    companion object {
        private const val TOUCH_SLOP = 24F
    }
}
