package com.lorlerio.dailyalert.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.airquality.ActivityInjector
import app.analytics2.AppScoreTask
import app.analytics2.AppUpdateTask
import app.analytics2.NotifyActionTask
import app.analytics2.NotifyPermissionTask
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.main.CityListChanged
import app.sync.CityRepository
import app.ui.BaseActivity2
import app.weather.daily.WeatherUiEventCollector
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.launch
import app.sync.syncAlerts

/**
 * The main screen. Its container holds EmptyCityFragment while no city is saved and the city pager
 * (HomeCityPageFragment) otherwise; WeatherUiEventCollector kind 6 swaps them on every change of
 * the saved cities. Once the first page is up, the start-up prompts run one by one: the
 * notification's own action, the notification permission, rating and update.
 */
class MainActivity : BaseActivity2(), GeneratedComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val lock = Any()
    @JvmField
    var injected = false
    /** Set by the activity's injector before onCreate. */
    lateinit var cityRepository: CityRepository
    @get:JvmName("launcherLazy") private val launcher by lazy { PromptLauncher(PromptQueue(lifecycleScope)) }

    init {
        registerInjector(ActivityInjector(this, 12))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager = componentManager ?: synchronized(lock) {
        componentManager ?: ActivityComponentManager(this).also { componentManager = it }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    fun getLauncher(): PromptLauncher = launcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.container })
        with(launcher.taskQueue) {
            add(NotifyActionTask(this@MainActivity))
            add(NotifyPermissionTask(this@MainActivity, 0))
            add(NotifyPermissionTask(this@MainActivity, 1))
            add(AppScoreTask(this@MainActivity))
            add(AppUpdateTask(this@MainActivity))
        }
        lifecycleScope.launch {
            val pages = WeatherUiEventCollector(this@MainActivity, 6)
            cityRepository.observeCities().collect { cities ->
                pages.emit(CityListChanged(cities))
                launcher.taskQueue.start()
                // the server is told the city ids when they changed (SyncAlertsContinuation)
                lifecycleScope.launch { cityRepository.syncAlerts() }
            }
        }
    }

    /** A notification tapped while the screen is open brings its extras here; its action runs next. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        launcher.taskQueue.add(NotifyActionTask(this))
        launcher.taskQueue.start()
    }

    companion object {
        // Read by notification and widget builders before they build the intent that opens this
        // screen.
        @JvmField
        var launchMarker = 0
        @JvmField
        var companionState = 0
    }
}
