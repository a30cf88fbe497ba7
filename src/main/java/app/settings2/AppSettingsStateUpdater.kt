/*
 * Builds a reducer that copies the view state with one flag set to value: kind 0 audio, 1
 * full-screen, 2 or 3 fixed-time, else loading.
 */
package app.settings2

class AppSettingsStateUpdater(
    private val value: Boolean,
    private val kind: Int
) : (AppSettingsViewState) -> AppSettingsViewState {
    override fun invoke(state: AppSettingsViewState): AppSettingsViewState = when (kind) {
        0 -> state.copy(autoAudioEnable = value)
        1 -> state.copy(fsiNotifyEnable = value)
        2, 3 -> state.copy(fixedTimeNotifyEnable = value)
        else -> state.copy(isLoading = value)
    }
}
