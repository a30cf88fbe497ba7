package app.settings2

import androidx.lifecycle.viewModelScope
import app.alert.AlertCategory
import app.indexing.AppHelpers
import app.mvi.BaseViewModel
import app.mvi.ViewIntent
import app.mvi.ViewState
import app.settings.AppSettings
import app.sync.AccountSyncer
import app.util2.Prefs
import app.util2.WeatherUtils
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsEffect
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsEvent
import app.settings2.NotifyPermissionChanged as PermissionIntent
import app.settings2.SwitchAudio as SyncReminderIntent
import app.settings2.SwitchFixed as SyncNotifyIntent
import app.settings2.SwitchFsi as SwitchFsiIntent
import app.settings2.SwitchManualPermission as SwitchPushIntent
import app.settings2.SwitchNotifyMain as SwitchMainNotifyIntent
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.launch

/** Owns notification preferences. */
class NotifySettingsViewModel(val accountRepository: AccountSyncer) : BaseViewModel() {

    /**
     * Builds the first screen state from stored preferences. mainNotifySwitch is true only when
     * the stored switch, the system notification permission and push are all on.
     */
    override fun initialState(): ViewState {
        val todayTime = AppHelpers.getQuietStartTime()
        val tomorrowTime = AppHelpers.getQuietEndTime()
        return AppSettingsViewState(
            isLoading = false,
            todayTime = todayTime,
            tomorrowTime = tomorrowTime,
            fsiNotifyEnable = AppHelpers.isFsiNotifyEnabled(),
            fixedTimeNotifyEnable = isAlertAllowed(),
            autoAudioEnable = AppSettings.notifyAudioSwitch,
            mainNotifySwitch = AppHelpers.isMainNotifyEnabled()
                && WeatherUtils.isNotificationEnabled(com.lorlerio.dailyalert.App.appContext)
                && AppHelpers.isPushEnabled(),
            notifyItems = listOf(
                SetNotifyItem(
                    AlertCategory.REALTIME,
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_realtime_pushtitle),
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_live_subpushtitle),
                    AppHelpers.isPushCategoryEnabled(AlertCategory.REALTIME),
                ),
                SetNotifyItem(
                    AlertCategory.WARNING,
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_alert_pushtitle),
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_alert_subpushtitle),
                    AppHelpers.isPushCategoryEnabled(AlertCategory.WARNING),
                ),
                SetNotifyItem(
                    AlertCategory.EARTHQUAKE,
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_quake_pushtitle),
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_quake_subpushtitle),
                    AppHelpers.isPushCategoryEnabled(AlertCategory.EARTHQUAKE),
                ),
                SetNotifyItem(
                    AlertCategory.HURRICANE,
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_typh_pushtitle),
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_typh_subpushtitle),
                    AppHelpers.isPushCategoryEnabled(AlertCategory.HURRICANE),
                ),
                SetNotifyItem(
                    AlertCategory.DAILY,
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_daily_pushtitle),
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_daily_subpushtitle),
                    AppHelpers.isPushCategoryEnabled(AlertCategory.DAILY),
                ),
                SetNotifyItem(
                    AlertCategory.RAINFALL,
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_rain_pushtitle),
                    com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_rain_subpushtitle),
                    AppHelpers.isPushCategoryEnabled(AlertCategory.RAINFALL)
                ),
            ),
            unitItems = listOf(
                UnitTypeItem(com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_set_txt_unit), 17),
                UnitTypeItem(com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_set_txt_wind), 18),
                UnitTypeItem(com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_set_txt_pressure), 19),
                UnitTypeItem(com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_home_txt_visibility), 20),
                UnitTypeItem(com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_set_unit_time), 21),
                UnitTypeItem(com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_set_unit_rainfall), 22),
            ),
        )
    }

    override fun handleIntent(viewIntent: ViewIntent) {
        // Any intent that is not a SettingsIntent throws ClassCastException here.
        when (val intent = viewIntent as SettingsIntent) {
            is AppSettingsEvent -> handleEvent(intent)

            is SwitchPushIntent -> AppHelpers.setPushSwitch(intent.isChecked)

            is SwitchNotifyIntent -> {
                val category = intent.category
                val enabled = intent.isChecked
                // The key joins a fixed prefix with the category name, so each category keeps its
                // own flag. It is written synchronously before any coroutine starts.
                Prefs.putBoolean("Ka2riZzTjGWc1qU${category.name}", enabled)
                // Only REALTIME changes launch extra work; other categories are only stored.
                if (category == AlertCategory.REALTIME) {
                    viewModelScope.launch { accountRepository.triggerSync() }
                }
            }

            is SyncNotifyIntent -> viewModelScope.launch { notifySyncCoroutine(this@NotifySettingsViewModel, intent.isChecked) }

            is TodayFixedTimeIntent -> {
                AppSettings.notifyFixedTimeToday = intent.hourMinute.first * 60 + intent.hourMinute.second
                setState { s: AppSettingsViewState -> s.copy(todayTime = intent.hourMinute) }
            }

            is TomorrowFixedTimeIntent -> viewModelScope.launch {
                // The time is stored as minutes since midnight: (7, 30) gives 7 * 60 + 30 = 450.
                AppSettings.notifyFixedTimeTomorrow = intent.hourMinute.first * 60 + intent.hourMinute.second
                setState { s: AppSettingsViewState -> s.copy(tomorrowTime = intent.hourMinute) }
                // The event is emitted only after the value is stored and the state is updated.
                sendEffect(AppSettingsEffect.ShowTip)
            }

            is SyncReminderIntent -> viewModelScope.launch { reminderSyncCoroutine(this@NotifySettingsViewModel, intent.isChecked) }

            is SwitchMainNotifyIntent -> {
                val checked = intent.isChecked
                // The switch is persisted first, then reflected in state. A PermissionIntent, by
                // contrast, only updates state and stores nothing.
                AppHelpers.setMainNotifySwitch(checked)
                setState { s: AppSettingsViewState -> s.copy(mainNotifySwitch = checked) }
            }

            is PermissionIntent -> setState { s: AppSettingsViewState -> s.copy(mainNotifySwitch = intent.hasPermission) }

            is SwitchFsiIntent -> {
                val checked = intent.isChecked
                AppSettings.notifyFsiSwitch = checked
                setState { s: AppSettingsViewState -> s.copy(fsiNotifyEnable = checked) }
            }
        }
    }

    private val current: AppSettingsViewState get() = stateFlow.value as AppSettingsViewState

    /** The screen's events, turned into the settings intents above. */
    private fun handleEvent(event: AppSettingsEvent) {
        when (event) {
            is AppSettingsEvent.WheelTimeChanged -> handleIntent(if (event.isToday) TodayFixedTimeIntent(event.time) else TomorrowFixedTimeIntent(event.time))
            is AppSettingsEvent.NotifyTimeChanged -> handleIntent(
                if (event.isToday) TodayFixedTimeIntent(event.hour to event.minute) else TomorrowFixedTimeIntent(event.hour to event.minute)
            )
            AppSettingsEvent.FixedTimeToggled -> handleIntent(SyncNotifyIntent(!current.fixedTimeNotifyEnable))
            AppSettingsEvent.PushNotifyToggled -> handleIntent(SwitchPushIntent(true))
            AppSettingsEvent.AudioSettingChanged -> handleIntent(SyncReminderIntent(!current.autoAudioEnable))
            AppSettingsEvent.PermissionChecked -> handleIntent(
                PermissionIntent(
                    AppHelpers.isMainNotifyEnabled()
                        && WeatherUtils.isNotificationEnabled(com.lorlerio.dailyalert.App.appContext)
                        && AppHelpers.isPushEnabled()
                )
            )
            is AppSettingsEvent.AudioSwitchChanged -> handleIntent(SyncReminderIntent(event.checked))
        }
    }

    companion object {
        @JvmStatic
        fun isAlertAllowed(): Boolean {
            return AppHelpers.isFixedTimeNotifyEnabled()
                && WeatherUtils.isNotificationEnabled(com.lorlerio.dailyalert.App.appContext)
                && AppHelpers.isPushEnabled()
        }
    }
}
