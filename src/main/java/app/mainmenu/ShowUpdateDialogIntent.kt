/*
 * Wraps the version info the menu shows in an update dialog.
 */
package app.mainmenu

import update.VersionInfo2

data class ShowUpdateDialogIntent(val version: VersionInfo2) : UiEvent {
    override fun toString(): String = "ShowUpdateDialog(version=$version)"
}
