package app.settings2

/** State of the unit settings screen: loading, nothing to pick, or a [SettingsSection]. */
interface SettingsItem

/** The same states, under the name the screen's collector uses. */
typealias SettingsState = SettingsItem

object SettingsLoading : SettingsItem

/** Opened without arguments: there is nothing to pick. */
object EmptySettingsState : SettingsItem
