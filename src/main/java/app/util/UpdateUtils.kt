package app.util

import update.VersionInfo2

object UpdateUtils {
    /**
     * True when the known upgrade [info] would not bring up the upgrade dialog (AppUpdateHelper.showVersionDialog's
     * checks), so the update prompt need not be queued again; false while no info is known yet.
     */
    fun shouldSkipUpdate(info: VersionInfo2?): Boolean = info != null && !(info.canUpdate(true) && info.shouldShowPrompt())
}
