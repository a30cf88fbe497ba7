/*
 * Drives the notification settings screen in an MVI loop. View callbacks push values into buffered
 * channels, and buildFlows merges those channels and the audio switch changes into one event flow
 * for NotifySettingsViewModel. render copies each view state back onto the switches, wheels and
 * lists, and handleEffect runs one-off effects such as toasts, scheduling and the loading dialog.
 * Wheel selections go out at once as WheelTimeChanged, while the delayed channels are debounced
 * before becoming NotifyTimeChanged. The channels and adapters are shared between setupViews, the
 * listeners and buildFlows, and notifyScheduler must be set before a NotifyRequested effect
 * arrives.
 */
package com.lorlerio.dailyalert.ui.menu.appsettings

import action.ActivityAction
import app.ui.adapter2.NotifySwitchAdapter
import app.ui.adapter2.TextItemAdapter
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoadingDialogs
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.widgets.wheel.TimeWheelLayout
import app.binding.MainPanelBinding as ActivityAppSettingsBinding
import common.viewBinding
import ext.checkedChanges
import ext.dp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.MviActivity
import app.alert.AlertCategory
import app.di.CallbackDispatcher
import app.settings2.AppSettingsCheckListener
import app.settings2.SettingsClickHandler
import app.settings2.SwitchNotifyIntent
import app.settings2.AppSettingsViewState
import app.settings2.NotifySettingsViewModel
import app.alert2.PushScheduler
import app.util2.WeatherUtils
import wheel.TimeOfDay
import kotlin.time.Duration.Companion.seconds
import ext.divider

/**
 * 应用内设置
 */
class AppSettingsActivity :
    MviActivity<AppSettingsViewState, AppSettingsEffect>(3) {
    override val viewModel: NotifySettingsViewModel by viewModels()
    val binding by viewBinding(ActivityAppSettingsBinding::inflate)

    /**
     * Lateinit, so reading it before injection throws; handleEffect reads it on every
     * NotifyRequested effect.
     */
    lateinit var notifyScheduler: PushScheduler
    /** Set by the activity's injector (ActivityInjector mode 13) before onCreate. */
    lateinit var repository: app.sync.VendorAppSync
    /**
     * Both adapters are created lazily on first use in setupViews and receive their click and
     * switch callbacks through dispatcher objects bound to this activity.
     */
    val timeListAdapter by lazy { NotifySwitchAdapter(CallbackDispatcher(this, 2)) }
    val listAdapter by lazy { TextItemAdapter(SettingsClickHandler(this, 1)) }
    val activityAction = ActivityAction(this, 15)

    /**
     * Sets the status bar colour, then wires the views; values are filled in later by render.
     */
    override fun init() {
        setStatusBarColor(R.color.c1_1)
        setupViews()
    }

    private fun setupViews() {
        binding.layoutNotify.apply {
            // 时间滚轮
            wheelTimeToday.setRange(
                TimeOfDay.of(6, 0, 0),
                TimeOfDay.of(17, 59, 59), null
            )
            wheelTimeTomorrow.setRange(
                TimeOfDay.of(18, 0, 0),
                TimeOfDay.of(21, 59, 59), null
            )

            (timeSettingSwitch as SwitchCompat).setOnCheckedChangeListener(
                AppSettingsCheckListener(this@AppSettingsActivity, 0)
            )

            // trySend never suspends; with BUFFERED capacity a tap is dropped only if the buffer
            // is already full.
            switchFixedTime.setOnClickListener { fixedTimeChannel.trySend(Unit) }

            // 滚轮监听
            wheelTimeToday.setOnTimeMeridiemSelectedListener { _, hour, minute, _ ->
                wheelTodayChannel.trySend(hour to minute)
            }
            wheelTimeTomorrow.setOnTimeMeridiemSelectedListener { _, hour, minute, _ ->
                wheelTomorrowChannel.trySend(hour to minute)
            }
        }

        binding.layoutAlert.apply {
            (nameView as SwitchCompat).setOnCheckedChangeListener(
                AppSettingsCheckListener(this@AppSettingsActivity, 1)
            )

            // Transparent dividers act as fixed gaps: 12dp between alert time rows here, and 10dp
            // between option rows below.
            val gapDecoration = this@AppSettingsActivity.divider(R.color.transparent, 12.dp)
            (iconView as RecyclerView).apply {
                addItemDecoration(gapDecoration)
                adapter = timeListAdapter
            }
        }

        binding.rvOptions.apply {
            val gapDecoration = this@AppSettingsActivity.divider(R.color.transparent, 10.dp)
            addItemDecoration(gapDecoration)
            adapter = listAdapter
        }
    }

    override fun render(state: AppSettingsViewState) {
        // While loading, rendering is skipped entirely, so the views keep whatever they last
        // showed.
        if (state.isLoading) return
        binding.layoutNotify.apply {
            // Times are minutes since midnight. Today is clamped to 360..1079 (06:00–17:59) and
            // tomorrow to 1080..1439 (18:00–23:59), e.g. 1200 → 20:00.
            syncWheelTime(wheelTimeToday, state.todayTime.let { it.first * 60 + it.second }.coerceIn(360, 1079))
            syncWheelTime(wheelTimeTomorrow, state.tomorrowTime.let { it.first * 60 + it.second }.coerceIn(1080, 1439))

            // The mask over the push section is hidden only while full-screen notification is
            // enabled; the alert mask below follows the main switch the same way.
            viewPushMask.isGone = state.fsiNotifyEnable
            (timeSettingSwitch as SwitchCompat).setChecked(state.fsiNotifyEnable)
            switchAudio.setChecked(state.autoAudioEnable)

            // 更新固定通知权限状态
            switchFixedTime.apply {
                // Selected state and label both follow fixedTimeNotifyEnable, so the button offers
                // to turn the notification off when it is on and to grant permission when it is
                // off.
                isSelected = state.fixedTimeNotifyEnable
                text = if (state.fixedTimeNotifyEnable)
                    getString(R.string.wetter_turnoff_notify)
                else
                    getString(R.string.wetter_perm_notify_button)
            }
        }

        binding.layoutAlert.apply {
            (nameView as SwitchCompat).setChecked(state.mainNotifySwitch)
            viewPushMask.isGone = state.mainNotifySwitch
        }

        // Both lists are replaced from the state on every render that is not loading.
        timeListAdapter.submit(state.notifyItems)
        listAdapter.submit(state.unitItems)
    }

    /**
     * Every source is merged into one event flow, and each channel is read here by exactly one
     * receiveAsFlow.
     */
    override fun buildFlows() = merge(
        wheelTodayChannel.receiveAsFlow().map {
            AppSettingsEvent.WheelTimeChanged(isToday = true, it)
        },
        wheelTomorrowChannel.receiveAsFlow().map {
            AppSettingsEvent.WheelTimeChanged(isToday = false, it)
        },
        fixedTimeChannel.receiveAsFlow().map { AppSettingsEvent.FixedTimeToggled },
        delayedTodayChannel.receiveAsFlow().debounce(3000).map {
            AppSettingsEvent.NotifyTimeChanged(isToday = true, it.second, it.first)
        },
        delayedTomorrowChannel.receiveAsFlow().debounce(3000).map {
            AppSettingsEvent.NotifyTimeChanged(isToday = false, it.second, it.first)
        },
        fsiNotifyChannel.receiveAsFlow().map { app.settings2.SwitchFsi(it) },
        mainNotifyChannel.receiveAsFlow().map { app.settings2.SwitchNotifyMain(it) },
        pushChannel.receiveAsFlow().map { AppSettingsEvent.PushNotifyToggled },
        audioChannel.receiveAsFlow().map { SwitchNotifyIntent(it.first, it.second) },
        resumeChannel.receiveAsFlow().map { AppSettingsEvent.PermissionChecked },
        binding.layoutNotify.switchAudio.checkedChanges(true)
            .debounce(1.seconds)
            .distinctUntilChanged()
            .map { AppSettingsEvent.AudioSwitchChanged(it) }
    )

    /**
     * Buffered channels let UI callbacks hand off values with trySend without suspending.
     */
    val wheelTodayChannel = Channel<Pair<Int, Int>>(Channel.BUFFERED)
    val wheelTomorrowChannel = Channel<Pair<Int, Int>>(Channel.BUFFERED)
    val fixedTimeChannel = Channel<Unit>(Channel.BUFFERED)
    val delayedTodayChannel = Channel<Pair<Int, Int>>(Channel.BUFFERED)
    val delayedTomorrowChannel = Channel<Pair<Int, Int>>(Channel.BUFFERED)
    val pushChannel = Channel<Unit>(Channel.BUFFERED)
    val audioChannel = Channel<Pair<AlertCategory, Boolean>>(Channel.BUFFERED)
    val resumeChannel = Channel<Boolean>(Channel.BUFFERED)
    val fsiNotifyChannel = Channel<Boolean>(Channel.BUFFERED)
    val mainNotifyChannel = Channel<Boolean>(Channel.BUFFERED)

    /** Asks for the notification and full-screen permissions (the switches' toggle coroutines). */
    val eventSource get() = activityAction

    /**
     * Each resume sends the current alert-allowed check; buildFlows turns it into a
     * PermissionChecked event, which carries no value.
     */
    override fun onResume() {
        super.onResume()
        val alertsAllowed = NotifySettingsViewModel.isAlertAllowed()
        resumeChannel.trySend(alertsAllowed)
    }

    override fun handleEffect(effect: AppSettingsEffect) {
        // NotifyRequested schedules when isOpen is true and cancels otherwise; OpenAppSettings
        // shows the loading dialog and OpenNotificationSettings dismisses it.
        when (effect) {
            is AppSettingsEffect.ShowTip ->
                WeatherUtils.makeCompatToast(
                    applicationContext,
                    this.getString(R.string.wetter_lockscreen_tips_ok)
                ).show()

            is AppSettingsEffect.NotifyRequested -> if (effect.isOpen)
                notifyScheduler.schedule(this, true)
            else
                notifyScheduler.cancel(this)

            is AppSettingsEffect.OpenAppSettings ->
                LoadingDialogs.show(this)

            is AppSettingsEffect.OpenNotificationSettings ->
                LoadingDialogs.dismiss(this)
        }
    }

    /**
     * Splits minutes since midnight into hour and minute, so 615 gives 10 and 15. It calls
     * setDefaultValue only when the wheel shows a different time, so repeated renders of the same
     * state leave the wheel untouched.
     */
    fun syncWheelTime(wheel: TimeWheelLayout, todayTime: Int) {
        val hour = todayTime / 60
        val minute = todayTime % 60
        if (wheel.selectedHour != hour || wheel.selectedMinute != minute) {
            wheel.setDefaultValue(TimeOfDay.of(hour, minute, 0))
        }
    }

    companion object
}
