/*
 * Asks the user to turn on notifications as a PermissionTask in one of two modes, chosen by the
 * constructor's type. Type 0 is for users who already have cities: on API 33+ it requests the
 * runtime permission, and otherwise it falls back to an in-app dialog that leads to notification
 * settings. Any other type is for users without cities: below API 33 it shows a one-off dialog
 * that turns the notify alert on or off. When notifications end up on, pushes are rescheduled and
 * checkFullScreenPermission may offer the full-screen window. Dialog results are turned into
 * suspend calls with suspendCancellableCoroutine.
 */
package app.analytics2

import alerts.isFullScreenAlertEnabled
import alerts.isNotifyAlertEnabled
import alerts.setNotifyAlertEnabled
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.ads.ActionDispatcher
import app.settings.AppSettings
import app.sync.AccountSyncer
import app.sync.CityRepository
import app.util2.DateUtils
import app.util2.NotificationUtils
import com.lorlerio.dailyalert.App
import app.dialog.PermissionDialogFragment
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.main.MainActivity
import app.tracking2.AppHelpers.logEvent
import app.tracking2.logFirebaseEvent as logKeyEvent
import app.alert2.PushScheduler
import app.di.AppComponent2
import app.locator.ComponentLocator
import app.alert.PermissionTask
import app.alert.TaskStatus
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

class NotifyPermissionTask(val activity: MainActivity, private val type: Int) :
    PermissionTask {
    override var status: TaskStatus = TaskStatus.PENDING

    /**
     * Type 0 reports priority 4 and every other type reports 1.
     */
    override val priority: Int
        get() = when (type) {
            0 -> 4
            else -> 1
        }

    override val name: String
        get() = when (type) {
            0 -> "NotifyPermissionCityTask"
            else -> "NotifyPermissionNoCityTask"
        }

    /**
     * Shared by the runtime permission request, the notification settings screen and the
     * full-screen window.
     */
    private val requester = ActionDispatcher(activity, 15)

    /**
     * Each lazy resolves its dependency on first use, so a path that never touches the repository,
     * syncer or scheduler never looks it up.
     */
    private val citiesLazy = lazy { (ComponentLocator.fromContext(activity) as AppComponent2).cityRepositoryProvider.get() as CityRepository }
    private val syncerLazy = lazy { (ComponentLocator.fromContext(activity) as AppComponent2).authProvider.get() as AccountSyncer }
    private val settingsLazy = lazy { PushScheduler() }


    override suspend fun shouldRun(): Boolean {
        // A null list counts as empty, so the non-city task runs when the repository returns no
        // data.
        val cities = citiesLazy.value.fetchCities().data
        // The city task runs when cities exist, the other one only when there are none
        return if (type == 0) !cities.isNullOrEmpty() else cities.isNullOrEmpty()
    }

    override suspend fun execute() {

        if (type == 0) {
            requestNotifyPermission()
            return
        }

        // Below API 33 this type only offers the toggle dialog, and only if no notify dialog was
        // shown before. On 33+ a refusal is only logged and no dialog follows.
        if (Build.VERSION.SDK_INT < 33) {
            if (!AppSettings.notifyShowedLastTimeMs) {
                askNotifyDialog()
            }
            return
        }

        // Events are logged only when the system prompt was actually shown. A grant without a
        // prompt still reschedules pushes, but it logs nothing.
        val (granted, shown) = requester.requestNotificationPermission()
        if (shown) {
            logEvent("dw_sysperms_notify_show", null)
        }
        if (granted) {
            if (shown) {
                logEvent("dw_sysperms_notify_suc", null)
                logKeyEvent(null, "dw_sysperms_notify_suc")
            }
            settingsLazy.value.schedule(App.appContext, true)
        } else if (shown) {
            logEvent("dw_sysperms_notify_cancel", null)
        }

    }

    /**
     * Offers the full-screen window unless full-screen alerts are off. It also returns early when
     * the notify alert is on and full-screen intents are allowed. Below API 29 they count as
     * allowed, from 29 to 33 the USE_FULL_SCREEN_INTENT permission is checked, and from 34
     * canUseFullScreenIntent is asked, with an exception counting as not allowed.
     */
    suspend fun checkFullScreenPermission() {
        if (!isFullScreenAlertEnabled()) return

        if (isNotifyAlertEnabled()) {
            val context: Context = activity
            val sdk = Build.VERSION.SDK_INT
            var fsiPermOk = true
            if (sdk >= 29) {
                if (sdk < 34) {
                    if (context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT") != PackageManager.PERMISSION_GRANTED) {
                        fsiPermOk = false
                    }
                } else {
                    fsiPermOk = try {
                        context.getSystemService(NotificationManager::class.java).canUseFullScreenIntent()
                    } catch (e: Throwable) {
                        false
                    }
                }
            }
            if (fsiPermOk) return
        }

        // Gives up for good once three denials are recorded.
        if (AppSettings.notifyPermissionDeniedCount >= 3) return

        // The stored value is treated as a millisecond timestamp. If it falls on today, nothing is
        // offered, so the window appears at most once per day.
        val savedTimeMs = AppSettings.notifyFsiDialogShowCount
        if (DateUtils.isSameDay(savedTimeMs.toLong(), System.currentTimeMillis())) return

        requester.showFullScreenWindow()

    }


    suspend fun requestNotifyPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            showNotifyDialog()
            return
        }
        val (granted, shown) = requester.requestNotificationPermission()
        if (shown) {
            logEvent("dw_sysperms_notify_show", null)
        }
        if (granted) {
            if (shown) {
                logEvent("dw_sysperms_notify_suc", null)
                logKeyEvent(null, "dw_sysperms_notify_suc")
            }
            settingsLazy.value.schedule(App.appContext, true)

            checkFullScreenPermission()
            return
        }
        // A prompt that was shown and refused ends here. Only a refusal without a visible prompt
        // falls through to the in-app dialog.
        if (shown) {
            logEvent("dw_sysperms_notify_cancel", null)
            return
        }
        showNotifyDialog()
    }

    suspend fun showNotifyDialog() {
        val notifyEnabled = NotificationUtils.areNotificationsEnabled(activity)
        // The dialog appears at most once. If notifications are already on, it goes straight to
        // the full-screen check.
        if (AppSettings.notifyShowedLastTimeMs || notifyEnabled) {
            if (notifyEnabled) {
                checkFullScreenPermission()
            }
            return
        }

        val dialog = permissionDialog {
            title = activity.getString(R.string.wetter_perm_notify_allow)
            message = activity.getString(R.string.wetter_perm_notify_txt, *emptyArray<Any>())
            icon = activity.getDrawable(R.drawable.ima_notification)
            confirmText = activity.getString(R.string.wetter_perm_notify_button)
            cancelText = activity.getString(R.string.wetter_fsiwindow_close_tips)
            onShow = {
                AppSettings.notifyShowedLastTimeMs = true
            }
        }

        // Resolves to true when the confirm button is pressed, false when the dialog is dismissed otherwise
        val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
            val resumed = AtomicBoolean(false)
            val fm = activity.supportFragmentManager
            val config = dialog.config
            if (config != null) {
                // The confirm button resumes with true and leaves the dialog open. Clearing
                // onCancel means cancel or back only dismisses the dialog, and the dismiss
                // callback resumes with false. The AtomicBoolean keeps the later dismissal from
                // resuming a second time.
                config.onConfirm = {
                    if (resumed.compareAndSet(false, true)) cont.resume(true)
                }
                config.onCancel = null
            }
            dialog.showWithDismissCallback(fm) {
                if (resumed.compareAndSet(false, true)) cont.resume(false)
            }
        }

        if (!confirmed) {
            logEvent("dw_notify_dialog_close", null)
            if (NotificationUtils.areNotificationsEnabled(activity)) {
                checkFullScreenPermission()
            }
            return
        }

        // The dialog must be closed here because confirming did not close it. Its dismiss callback
        // then sees the flag already set and does nothing.
        dialog.dismissSafely()
        logEvent("dw_notify_dialog_click", null)

        // A true result is taken as notifications allowed. It reschedules pushes, syncs the
        // account at once and then checks full-screen permission.
        if (requester.openNotificationSettings()) {
            logEvent("dw_notify_dialog_allowed", null)
            settingsLazy.value.schedule(App.appContext, true)
            AccountSyncer.syncNow(syncerLazy.value)

            checkFullScreenPermission()
            return
        }
        logEvent("dw_notify_dialog_not_allowed", null)
    }

    /**
     * Suspends until the toggle dialog is dismissed. Confirm turns the notify alert on and
     * schedules pushes, and cancel turns it off and cancels them. Both sync after a 2000 ms delay.
     */
    private suspend fun askNotifyDialog() {
        var resumed = false
        suspendCancellableCoroutine<Unit> { cont ->
            val dialog = permissionDialog {
                title = activity.getString(R.string.wetter_perm_notify_allow)
                message = activity.getString(R.string.wetter_perm_notify_txt, *emptyArray<Any>())

                icon = activity.getDrawable(R.drawable.ima_notification)

                confirmText = activity.getString(R.string.wetter_perm_notify_button)
                cancelText = activity.getString(R.string.wetter_fsiwindow_close_tips)

                onConfirm = { fragment ->
                    fragment.dismissSafely()

                    setNotifyAlertEnabled(true)
                    syncerLazy.value.syncDelayed(2000L)
                    settingsLazy.value.schedule(App.appContext, true)
                }

                onCancel = { fragment ->
                    fragment.dismissSafely()

                    setNotifyAlertEnabled(false)
                    syncerLazy.value.syncDelayed(2000L)
                    settingsLazy.value.cancel(App.appContext)
                }

                // Remember that the dialog was shown so it is not offered again
                onShow = {
                    AppSettings.notifyShowedLastTimeMs = true
                }
            }

            val fm = activity.supportFragmentManager

            // Both buttons dismiss the fragment themselves, so this callback is the one place the
            // coroutine resumes. The flag keeps it to a single resume.
            dialog.showWithDismissCallback(fm) {
                if (!resumed) {
                    resumed = true
                    cont.resume(Unit)
                }
            }
        }
    }

}
