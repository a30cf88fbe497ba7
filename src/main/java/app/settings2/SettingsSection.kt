/*
 * A titled group of settings items; it is itself a SettingsItem, so sections can nest.
 */
package app.settings2

data class SettingsSection(val title: String, val items: List<SettingsItem>) : SettingsItem {
    override fun toString(): String = "Data(title=$title, items=$items)"
}
