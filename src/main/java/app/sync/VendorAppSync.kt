package app.sync

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import api.response.AlertSettingResponse
import app.city.forecast.ApplySettingsAction
import app.city.forecast.DispatcherHolder2
import app.remote.ServiceHolder as TaggedCallback
import app.remote.AlertSettingFetch
import app.remote.AppConfigFetch
import app.settings.AppSettings
import app.units.TemperatureUnit
import com.lorlerio.dailyalert.App
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop1Provider
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop2Provider
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop3Provider
import com.lorlerio.dailyalert.desktop.provider.WeatherDesktop4Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The app configuration from the server: fetched at most every 4 hours and copied into
 * [AppSettings]; also the chosen temperature unit and the placed desktop widgets.
 */
class VendorAppSync(private val remote: TaggedCallback, private val dispatchers: DispatcherHolder2) {
    private val mutex = Mutex()

    private val unitState by lazy { MutableStateFlow(app.indexing.AppHelpers.getTemperatureUnit()) }
    val unitFlow: MutableStateFlow<TemperatureUnit> get() = unitState

    /** The chosen units, published when the user changes one (the stored setting is the start value, read on first use since MMKV opens after DI). */
    val temperatureUnitFlow: MutableStateFlow<TemperatureUnit> get() = unitState
    val pressureUnitFlow by lazy { MutableStateFlow(app.units.PressureUnit.fromStored(AppSettings.pressureUnit)) }
    val windSpeedUnitFlow by lazy { MutableStateFlow(app.units.WindSpeedUnit.fromStored(AppSettings.windSpeedUnit)) }
    val visibilityUnitFlow by lazy { MutableStateFlow(app.units.VisibilityUnit.fromStored(AppSettings.visibilityUnit)) }
    val rainfallUnitFlow by lazy { MutableStateFlow(app.units.RainfallUnit.entries.firstOrNull { it.key() == AppSettings.rainfallUnit } ?: app.units.RainfallUnit.MM) }
    val timeFormatFlow by lazy { MutableStateFlow(app.units.TimeFormat.entries.firstOrNull { it.key() == AppSettings.timeFormat } ?: app.units.TimeFormat.DEFAULT_TIME_UNIT) }

    /** The chosen app language (read from the settings on first use, since MMKV is opened after DI). */
    val languageFlow by lazy { MutableStateFlow(app.units.AppLanguage.fromCode(AppSettings.language)) }

    private val widgets by lazy { MutableStateFlow<List<Any?>>(placedWidgets()) }

    /** Fetches and applies the app config when the last one is 4 hours old or [force] is set. */
    suspend fun syncIfStale(force: Boolean = false) = mutex.withLock {
        unitState.value = TemperatureUnit.fromStored(AppSettings.weatherTempUnit)
        widgets.value = placedWidgets()
        val now = System.currentTimeMillis()
        if (!force && now - AppSettings.appConfigLastUpdateTimeMs < 4 * 60 * 60 * 1000L) return@withLock
        val config = AppConfigFetch(remote)
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, ApplySettingsAction(config, null) as suspend CoroutineScope.() -> Any?)
        AppSettings.appConfigLastUpdateTimeMs = now
    }

    /** The version check answer; [force] asks for the forced-update state. */
    suspend fun loadVendorInfo(force: Boolean): AlertSettingResponse? = AlertSettingFetch(remote, force, 1)

    /** The ids of the placed desktop widgets, again after every sync. */
    fun observeChanges(): Flow<List<Any?>> = widgets

    private fun placedWidgets(): List<Any?> = runCatching {
        val manager = AppWidgetManager.getInstance(App.appContext)
        listOf(WeatherDesktop1Provider::class.java, WeatherDesktop2Provider::class.java,
            WeatherDesktop3Provider::class.java, WeatherDesktop4Provider::class.java)
            .flatMap { manager.getAppWidgetIds(ComponentName(App.appContext, it)).toList() }
    }.getOrDefault(emptyList())
}
