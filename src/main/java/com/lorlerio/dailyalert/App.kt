/*
 * Application class that applies the configured locale to its context and runs all startup work in
 * the main process only. The companion's appContext is set from applicationContext first, may then
 * be replaced by a locale-wrapped context, and later steps read whatever it holds at that point,
 * so the order of steps matters. Startup runs in this order: crash handler, MMKV, registry and
 * settings, remote sync, WorkManager periodic jobs, messaging, lifecycle tracking, ad init, a
 * screen-state receiver, a one-minute repeating task, push scheduling, and a flow pipeline that
 * reacts to repository changes. Injected fields are read only after super.onCreate returns.
 */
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
import app.di.CallbackDispatcher
import app.di.BaseApplication
import app.flow.RemoteSyncManager
import app.flow.RemoteSyncTask
import app.flow.WorkerInitializer
import app.lifecycle.ActivityTracker as ActivityLifecycleTracker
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
import app.messaging.MessagingServiceStarter
import com.security.SECURITY
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import com.lorlerio.dailyalert.event.worker.DbCleanupWorker
import com.lorlerio.dailyalert.event.worker.RoutineWorker
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.work.PeriodicWorkRequest
import androidx.work.Configuration as WorkConfiguration
import androidx.work.WorkManager
import kotlinx.coroutines.MainScope
import androidx.work.ExistingPeriodicWorkPolicy
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import receiver2.ScreenStateReceiver

class App : BaseApplication() {
    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
        /** The same context under the name some screens use (set after a language change). */
        var context: Context
            get() = appContext
            set(value) {
                appContext = value
            }
        /**
         * JvmField exposes this to Java as a static field. The same array instance goes to the
         * registry, the ActivityTracker exclusion list and AppState.
         */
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
    lateinit var taskHelper: CoroutineScope
    /** Scope of the app-wide background work. */
    val scope: CoroutineScope get() = taskHelper
    @Inject
    lateinit var appInitializer: RemoteSyncManager
    @Inject
    lateinit var workerInitializer: WorkerInitializer

    public override fun attachBaseContext(base: Context?) {
        // The base is wrapped before super, so resources resolved through this Application use the
        // configured locale from the start.
        super.attachBaseContext(LocaleUtils.wrapWithLocale(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 配置变化时，同步更新全局 appContext
        LocaleUtils.wrapWithLocale(this)?.let { appContext = it }
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned before the process check because that check reads it.
        appContext = applicationContext

        // In any other process, onCreate does nothing beyond super and the appContext assignment.
        if (WeatherUtils.isMainProcess(appContext)) {
            // Install the crash handler once, chaining the existing one
            val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
            // The type check stops a second CrashHandler from being stacked on top of one that is
            // already installed.
            if (existingHandler !is CrashHandler) {
                Thread.setDefaultUncaughtExceptionHandler(
                    CrashHandler(
                        existingHandler
                    )
                )
            }

            // MMKV must be initialized before any MMKV instance is opened.
            MMKV.initialize(appContext)

            // Apply the configured locale to the global context
            LocaleUtils.wrapWithLocale(this)?.let {
                appContext = it
            }

            val initializer = appInitializer
            val context = appContext
            try {
                appContext
            } catch (e: UninitializedPropertyAccessException) {
                appContext = context.applicationContext
            }
            val isMainProcess = WeatherUtils.isMainProcess(context)
            if (isMainProcess) {
                // The context is set before RemoteSyncTask is launched, because that task receives
                // this initializer.
                initializer.context = context
                // Each startup step is isolated so one failure does not block the rest
                try {
                    ActivityRegistry.register(context, activityNames.toList())
                } catch (e: Exception) {
                }
                try {
                    // This records whether count() was zero at startup. If count() throws, the
                    // flag keeps its previous value.
                    AppSettings.countIsZero = AppSettings.count() == 0
                } catch (e: Exception) {
                }
                try {
                    SECURITY.VB(context.applicationContext)
                } catch (e: Exception) {
                }
                try {
                    // The try only catches a failure to launch. Exceptions thrown later inside the
                    // coroutine are not caught here.
                    initializer.scope.launch(block = RemoteSyncTask(initializer))
                } catch (e: Exception) {
                }
            }

            with(workerInitializer) {
                val workContext = appContext
                if (WeatherUtils.isMainProcess(workContext)) {
                    // Manual WorkManager.initialize may run only once per process and must come
                    // before getInstance. It sits outside the try, so a failure here propagates
                    // out of onCreate.
                    WorkManager.initialize(workContext, WorkConfiguration.Builder().build())
                    try {
                        val routineRequest = PeriodicWorkRequest.Builder(RoutineWorker::class.java, 15L, TimeUnit.MINUTES).build()
                        // With KEEP, an existing unique work of this name keeps its schedule, so
                        // each launch does not restart the 15-minute period. Fifteen minutes is
                        // WorkManager's minimum periodic interval.
                        WorkManager.getInstance(workContext).enqueueUniquePeriodicWork("mM9K8nFT@X4E2WP", ExistingPeriodicWorkPolicy.KEEP, routineRequest)
                        val cleanupRequest = PeriodicWorkRequest.Builder(DbCleanupWorker::class.java, 1L, TimeUnit.DAYS).build()
                        // The daily cleanup uses the same KEEP policy, so its one-day cycle is not
                        // reset on each start.
                        WorkManager.getInstance(workContext).enqueueUniquePeriodicWork("AD62QglsbWNXVji", ExistingPeriodicWorkPolicy.KEEP, cleanupRequest)
                    } catch (e: Exception) {
                    }
                }
            }

            MessagingServiceStarter.startMessagingService(appContext)

            // The lifecycle tracker and the AppState fields share activityNames, so both exclude
            // or recognise the same screens.
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            ActivityTracker.excluded = activityNames
            AppState.names = activityNames
            AppState.listener = CallbackDispatcher(this, 0)

            AdManager.keepActivityState = false

            // This uses a fresh IO scope that is not tied to any lifecycle, so ad init is never
            // cancelled with other app work.
            CoroutineScope(Dispatchers.IO).launch(block = AdInitTask(this@App))

            // MainScope runs AppOpenAdTask on the main thread.
            MainScope().launch(block = AppOpenAdTask())

            val receiver = ScreenStateReceiver()
            val filter = IntentFilter().apply {
                addAction("android.intent.action.SCREEN_ON")
                addAction("android.intent.action.SCREEN_OFF")
                addAction("android.intent.action.USER_PRESENT")
            }
            // Screen on/off broadcasts can only be received by a receiver registered at runtime.
            // RECEIVER_NOT_EXPORTED still delivers these system broadcasts.
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

            performInitialAppTask()

            val scheduler = pushScheduler
            val pushContext = appContext
            // isStarted is set only after schedule returns. If schedule throws, the flag stays
            // false and a later call would try again.
            if (!scheduler.isStarted) {
                scheduler.schedule(pushContext, false)
                scheduler.isStarted = true
            }

            initializeResidentMonitor()
        }
    }

    private fun performInitialAppTask() {
        val scheduler = appTaskScheduler
        // The first run comes one minute after startup, and each later run starts one minute after
        // the previous one finishes. Under ScheduledExecutorService rules, a run that throws
        // suppresses all later runs.
        scheduler.executor.scheduleWithFixedDelay(SwitchRunnable(scheduler, 1), 1L, 1L, TimeUnit.MINUTES)
    }

    private fun initializeResidentMonitor() {
        val manager = syraNix
        // Repository changes pass through ModeFlow, then MappedFlow. distinctUntilChanged then
        // drops a value equal to the one just before it.
        val changes = MappedFlow(
                ModeFlow(manager.appRepository.observeChanges())
        ).distinctUntilChanged()
        // transformLatest cancels the running transform block whenever a new distinct value
        // arrives, so only the newest value is fully processed.
        val latest = changes.transformLatest(ResidentMonitorTransform(manager))
        AppHelpers.trace(latest, "DESKTOP", "resident monitor")
        val refreshed = latest.onEach(SyraNixRefresh())
        // For each value, SyraNixRefresh runs before AlertModeHelper. Collection lasts as long as
        // manager.scope stays active.
        refreshed.onEach(AlertModeHelper()).launchIn(manager.scope)
    }
}
