package com.lorlerio.dailyalert

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import app.ads.AdInitTask
import app.ads.AdManager
import app.airquality.MappedFlow
import app.alert.AlertModeHelper
import app.alert.ModeFlow
import app.alert2.PushScheduler
import app.appopen.AppOpenAdTask
import app.controller.SwitchRunnable
import app.di.AppStateListener
import app.di.BaseApplication
import app.flow.RemoteSyncManager
import app.flow.RemoteSyncTask
import app.flow.WorkerInitializer
import app.lifecycle.ActivityLifecycleTracker
import app.lifecycle.AppState
import app.monitor.ResidentMonitorTransform
import app.registry.ActivityRegistry
import app.settings.AppSettings
import app.sorting.TaskScheduler
import app.tracking2.AppHelpers
import app.util2.ActivityTracker
import app.util2.CrashHandler
import app.util2.LocaleUtils
import app.util2.WeatherUtils
import app.widget.SyraNixRefresh
import app.widget.WidgetRefresher
import com.facebook.appevents.i_2
import com.security.SECURITY
import com.tencent.mmkv.MMKV
import com.lorlerio.dailyalert.event.service.MessagingService
import com.lorlerio.dailyalert.event.worker.DbCleanupWorker
import com.lorlerio.dailyalert.event.worker.RoutineWorker
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import J6.F_2
import app.runtime.D
import L0.A_2
import L0.G_2
import L0.b_2
import L0.y_2
import M0.t_2
import receiver2.ScreenStateReceiver

/**
 * Application entry point. Apart from setting appContext, all startup work in onCreate runs only
 * in the main process.
 */
class App : BaseApplication() {
    companion object {
        /**
         * Set in onCreate and replaced by a locale-wrapped context whenever wrapping returns
         * non-null. Reading it before onCreate throws, since it is lateinit.
         */
        lateinit var appContext: Context
        @JvmField
        val activityNames = arrayOf(SplashActivity::class.java.name)
    }

    @Inject
    lateinit var syraNix: WidgetRefresher
    @Inject
    lateinit var pushScheduler: PushScheduler
    @Inject
    lateinit var appTaskScheduler: TaskScheduler
    @Inject
    lateinit var taskHelper: O6.d_2
    @Inject
    lateinit var appInitializer: RemoteSyncManager
    @Inject
    lateinit var workerInitializer: WorkerInitializer

    public override fun attachBaseContext(base: Context?) {
        // The context is wrapped before super so that resources resolve with the configured locale
        // from the first lookup.
        super.attachBaseContext(LocaleUtils.wrapWithLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置变化时，同步更新全局 appContext
        LocaleUtils.wrapWithLocale(this)?.let { appContext = it }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the process check, so non-main processes still get a context.
        appContext = applicationContext

        if (WeatherUtils.isMainProcess(i_2.k())) {
            // Install the crash handler once, chaining the existing one
            val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (existingHandler !is CrashHandler) {
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashHandler(
                        existingHandler
                    )
                )
            }

            MMKV.o(i_2.k())

            // Apply the configured locale to the global context
            LocaleUtils.wrapWithLocale(this)?.let {
                appContext = it
            }

            val initializer = appInitializer
            val context = i_2.k()
            // If this call throws D, appContext falls back to the application context taken above,
            // which drops the locale wrapper set earlier.
            try {
                i_2.k()
            } catch (e: D) {
                appContext = context.applicationContext
            }
            val isMainProcess = WeatherUtils.isMainProcess(context)
            if (isMainProcess) {
                initializer.context = context
                // Each startup step is isolated so one failure does not block the rest
                try {
                    ActivityRegistry.register(context, activityNames.toList())
                } catch (e: Exception) {
                }
                try {
                    // Records whether count() was zero at launch. If count() throws, the flag
                    // keeps its previous value.
                    AppSettings.countIsZero = AppSettings.count() == 0
                } catch (e: Exception) {
                }
                try {
                    SECURITY.VB(context.applicationContext)
                } catch (e: Exception) {
                }
                try {
                    F_2.r(initializer.scope, null, null, RemoteSyncTask(initializer, null), 3)
                } catch (e: Exception) {
                }
            }

            with(workerInitializer) {
                val workContext = i_2.k()
                if (WeatherUtils.isMainProcess(workContext)) {
                    t_2.r(workContext, b_2(y_2()))
                    try {
                        // RoutineWorker repeats every 15 minutes and DbCleanupWorker once a day.
                        // Each request is passed with its own fixed name string.
                        val routineRequest = A_2(RoutineWorker::class.java, 15L, TimeUnit.MINUTES).e() as G_2
                        t_2.q(workContext).p("mM9K8nFT@X4E2WP", routineRequest)
                        val cleanupRequest = A_2(DbCleanupWorker::class.java, 1L, TimeUnit.DAYS).e() as G_2
                        t_2.q(workContext).p("AD62QglsbWNXVji", cleanupRequest)
                    } catch (e: Exception) {
                    }
                }
            }

            MessagingService.startMessagingService(i_2.k())

            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            ActivityTracker.activities = activityNames
            AppState.activities = activityNames
            AppState.listener = AppStateListener(this, 0)

            AdManager.keepActivityState = false

            F_2.r(F_2.b(Q6.d_2.v), null, null, AdInitTask(this@App, null), 3)

            F_2.r(F_2.d(), null, null, AppOpenAdTask(2, null), 3)

            // SCREEN_ON and SCREEN_OFF are only delivered to receivers registered at runtime, so
            // this receiver cannot be declared in the manifest instead.
            val receiver = ScreenStateReceiver()
            val filter = IntentFilter().apply {
                addAction("android.intent.action.SCREEN_ON")
                addAction("android.intent.action.SCREEN_OFF")
                addAction("android.intent.action.USER_PRESENT")
            }
            U0.f_2.e(this, receiver, filter)

            performInitialAppTask()

            val scheduler = pushScheduler
            val pushContext = i_2.k()
            // The flag is set only after schedule returns, so a throwing schedule leaves it false
            // and a later pass retries.
            if (!scheduler.isStarted) {
                scheduler.schedule(pushContext, false)
                scheduler.isStarted = true
            }

            initializeResidentMonitor()
        }
    }

    /**
     * First run is after 1 minute, then each run starts 1 minute after the previous one ends, so
     * runs never overlap. If a run throws, all later runs are suppressed.
     */
    private fun performInitialAppTask() {
        val scheduler = appTaskScheduler
        scheduler.executor.scheduleWithFixedDelay(SwitchRunnable(scheduler, 1), 1L, 1L, TimeUnit.MINUTES)
    }

    /**
     * Chain: repository changes, ModeFlow, MappedFlow, ResidentMonitorTransform, widget refresh,
     * AlertModeHelper. It is started in manager.scope and lives as long as that scope.
     */
    private fun initializeResidentMonitor() {
        val manager = syraNix
        val changes = M6.T_2.i(
            MappedFlow(
                ModeFlow(manager.appRepository.observeChanges(), 2),
                6
            )
        )
        val latest = N6.o_2(
            ResidentMonitorTransform(3, manager, null),
            changes,
            kotlin.coroutines.h.n,
            -2,
            L6.a_2.SUSPEND
        )
        AppHelpers.trace(latest, "DESKTOP", "resident monitor")
        val refreshed = M6.t_2(
            latest,
            SyraNixRefresh(
                manager,
                null
            )
        )
        M6.T_2.o(
            M6.t_2(refreshed, AlertModeHelper(3, null, 2)),
            manager.scope
        )
    }
}
