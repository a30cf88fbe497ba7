/*
 * Handles an app-start or app-exit signal: it first awaits the app-open ad step and then branches
 * on appStarted. On start it logs a start statistic and logs one-time retention events when the
 * day number since first install is 2, 3, 7 or 14. It then stamps the update time and refreshes
 * widgets when the warning flag is set. On exit it stamps the exit time, runs the alarm check when
 * its settings are enabled, and asks the push scheduler to check alerts with the application
 * context.
 */
package app.di

import app.ads.AppOpenAdController

import speech.tts.AlarmScheduler

import app.tracking2.logAppsFlyerEvent
import app.tracking2.logFirebaseEvent
import app.tracking2.AppHelpers.logStatEvent

import app.settings.AppSettings as AppPrefs

import tracking.AdTracker

import app.widget.WidgetRefresher

import android.app.Activity

import com.lorlerio.dailyalert.App

import java.util.Calendar

/**
 * Runs the app-open ad step, then records app-start statistics or the exit time.
 */
internal suspend fun startupTask(
    appStarted: Boolean,
    activity: Activity,
    app: App,
) {
    // Suspends until the ad step finishes, so every later step waits on it; the empty lambda gives
    // the ad step's callback nothing to do.
    AppOpenAdController.waitAndShowAd(appStarted, activity) {}
    if (appStarted) {
        logStatEvent("dw_start_app", null)
        with(AdTracker) {
            val firstInstall = firstInstallTime
            val now = System.currentTimeMillis()
            // Last millisecond of the current day.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            // Counts the install day as day 1: installed at 10:00 yesterday and measured against
            // 23:59:59.999 today spans about 38 hours, which divides to 1 whole day, plus 1 gives
            // 2. Measuring to the end of today makes any time today give the same number.
            val daysSince = ((calendar.timeInMillis - firstInstall) / 86400000L).toInt() + 1
            // Only days 2, 3, 7 and 14 log anything, each with the same two-flag pattern.
            when (daysSince) {
                2 ->
                    if (!flagE) {
                        // The stored flag keeps each milestone event to one logging across starts;
                        // the AdTracker flag is set either way, so later calls skip the stored
                        // check while it stays true.
                        if (!AppPrefs.isFlagSet(2)) {
                            logFirebaseEvent(null, "dw_active_d2")
                            logAppsFlyerEvent("dw_active_d2", null)
                            AppPrefs.setFlagSet(2)
                        }
                        flagE = true
                    }

                3 ->
                    if (!flagF) {
                        if (!AppPrefs.isFlagSet(3)) {
                            logFirebaseEvent(null, "dw_active_d3")
                            logAppsFlyerEvent("dw_active_d3", null)
                            AppPrefs.setFlagSet(3)
                        }
                        flagF = true
                    }

                7 ->
                    if (!flagG) {
                        if (!AppPrefs.isFlagSet(7)) {
                            logFirebaseEvent(null, "dw_active_d7")
                            logAppsFlyerEvent("dw_active_d7", null)
                            AppPrefs.setFlagSet(7)
                        }
                        flagG = true
                    }

                14 ->
                    if (!flagH) {
                        if (!AppPrefs.isFlagSet(14)) {
                            logFirebaseEvent(null, "dw_active_d14")
                            logAppsFlyerEvent("dw_active_d14", null)
                            AppPrefs.setFlagSet(14)
                        }
                        flagH = true
                    }
            }
        }

        // Update the widgets and mark them no longer showing warning if needed.
        app.syraNix.run {
            // The update time is recorded on every start, whatever the warning check finds.
            AppPrefs.hurricaneLastUpdateTimeMs = System.currentTimeMillis()
            if (AppPrefs.syraNixShowWarningTimeMs) {
                AppPrefs.syraNixShowWarningTimeMs = false
                WidgetRefresher.updateWidgets()
            }
        }
    } else {
        // The exit branch records when the app was left.
        AppPrefs.appLastExitTimeMs = System.currentTimeMillis()
        val checker = AlarmScheduler.checker
        // verifyAlarms runs through runCheck only when the checker's settings are enabled.
        if (checker.settings.enabled) {
            checker.runCheck { checker.verifyAlarms() }
        }
        val pushScheduler = app.pushScheduler
        val currentContext = com.lorlerio.dailyalert.App.appContext
        // Start checkAlerts work.
        pushScheduler.checkAlerts(currentContext)
    }
}
