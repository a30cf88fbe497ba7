package app.settings2

import app.base.ViewState

/**
 * Immutable snapshot of the settings screen; use copy to change any field.
 */
data class AppSettingsViewState(
    val isLoading: Boolean,
    val todayTime: Pair<Int, Int>,
    val tomorrowTime: Pair<Int, Int>,
    val fsiNotifyEnable: Boolean,
    val fixedTimeNotifyEnable: Boolean,
    val autoAudioEnable: Boolean,
    val mainNotifySwitch: Boolean,
    val notifyItems: List<SetNotifyItem>,
    val unitItems: List<UnitTypeItem>,
) : ViewState
