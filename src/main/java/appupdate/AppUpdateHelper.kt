package appupdate

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.di.AppComponent2
import app.dialog.UpgradeDialog
import app.locator.ComponentLocator
import app.sync.VendorAppSync
import com.lorlerio.dailyalert.App
import update.VersionInfo2

/** The app's version check: the server's upgrade info, and the upgrade dialog built from it. */
object AppUpdateHelper {
    sealed class Result {
        /** The upgrade dialog was shown. */
        object Shown : Result()

        /** No dialog: no info, no newer version, or a prompt the info does not ask for. */
        class Failure(val reason: String) : Result()
    }

    /** The last upgrade info the server gave. */
    @Volatile
    var latest: VersionInfo2? = null

    private fun repository(): VendorAppSync =
        (ComponentLocator.fromContext(App.appContext) as AppComponent2).appRepositoryProvider.get() as VendorAppSync

    /** Keeps [info] as the latest; returns it when it offers an update ([force]: any newer version, else only a forced one). */
    fun fetchUpdateInfo(info: VersionInfo2?, force: Boolean): VersionInfo2? {
        if (info != null) latest = info
        return info?.takeIf { it.canUpdate(force) }
    }

    /** Asks the server for the upgrade info (the start-up daily task calls it once a day). */
    suspend fun checkUpdateOncePerDay() {
        fetchUpdateInfo(repository().loadVendorInfo(false), false)
    }

    /** Shows the upgrade dialog on [activity] when the latest info asks for a prompt; [quiet] accepts a soft update too. */
    suspend fun showVersionDialog(activity: FragmentActivity, quiet: Boolean): Result {
        val info = latest ?: repository().loadVendorInfo(false)?.also { latest = it }
            ?: return Result.Failure("no upgrade info")
        if (!info.canUpdate(quiet) || !info.shouldShowPrompt()) return Result.Failure("no prompt")
        UpgradeDialog().apply { arguments = bundleOf("x83Xuwhp9YDJSdR" to info) }.show(activity.supportFragmentManager, null)
        return Result.Shown
    }
}
