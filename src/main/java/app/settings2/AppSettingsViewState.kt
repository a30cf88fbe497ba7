/*
 * Immutable snapshot of the app settings screen: a loading flag, today's and tomorrow's times as
 * pairs, four notification switches, and the notify and unit item lists. The companion helper
 * builds a changed copy for Java callers, where each set mask bit keeps the old field and each
 * clear bit takes the matching argument.
 */
package app.settings2

import app.base.ViewState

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
) : ViewState {
    /**
     * Example: mask 126 (2 through 64 all set) keeps every switch and time and replaces only
     * notifyItems, which must then be non-null or the !! throws. isLoading and unitItems are
     * always carried over unchanged.
     */
    companion object {
        /**
         * The copy SettingsCopier (Java) makes: a set bit of [mask] keeps the state's field (bit 1
         * todayTime, 2 tomorrowTime, 3..6 the fsi/fixed-time/audio/main switches, 7 notifyItems).
         */
        @JvmStatic
        fun `copy$default`(s: AppSettingsViewState, today: Pair<Int, Int>?, tomorrow: Pair<Int, Int>?, fsi: Boolean, fixed: Boolean,
            audio: Boolean, main: Boolean, items: List<SetNotifyItem>?, mask: Int): AppSettingsViewState = s.copy(
            todayTime = if (mask and 2 != 0) s.todayTime else today!!,
            tomorrowTime = if (mask and 4 != 0) s.tomorrowTime else tomorrow!!,
            fsiNotifyEnable = if (mask and 8 != 0) s.fsiNotifyEnable else fsi,
            fixedTimeNotifyEnable = if (mask and 16 != 0) s.fixedTimeNotifyEnable else fixed,
            autoAudioEnable = if (mask and 32 != 0) s.autoAudioEnable else audio,
            mainNotifySwitch = if (mask and 64 != 0) s.mainNotifySwitch else main,
            notifyItems = if (mask and 128 != 0) s.notifyItems else items!!,
        )
    }
}
