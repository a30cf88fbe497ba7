/*
 * Background refresh task that updates earthquake page data and the current city's weather, each
 * at most once per 30 minutes, with the time of the last success kept in AppSettings. isReady lets
 * the task run only while notifications are allowed or a widget of some WidgetType is on the home
 * screen. fetch loads the current city, then runs updateEarthquake and updateWeather in that
 * order, and succeeds only when both return true. Each refresh runs under a timeout and turns
 * timeouts and ordinary exceptions into false, while cancellation still propagates. The time is
 * stored only on success, so a failed refresh is retried on the next run.
 */
package app.jobs

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.alert.NotificationHelper
import app.city.City
import app.alert2.PushScheduler
import app.settings.AppSettings
import app.sorting.Fetchable
import app.sorting.TaskFailure
import app.sorting.TaskPriority
import app.sorting.TaskResult
import app.sorting.TaskSuccess
import app.sync.CityRepository
import app.sync.PageRepository
import app.sync.WeatherRepository
import app.widget.WidgetRefresher
import app.widget.WidgetType
import com.lorlerio.dailyalert.App
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SyraNixWorker(
    private val context: Context,
    private val notifyScheduler: PushScheduler,
    private val cityRepo: CityRepository,
    private val weatherRepo: WeatherRepository,
    private val earthquakeRepo: PageRepository,
    private val syraNix: WidgetRefresher,
) : Fetchable {

    override val priority: TaskPriority = TaskPriority.HIGH

    // The repositories under the names of the refresh lambdas (ConfigFetchLambda, RequestLambda).
    val pageRepository: PageRepository get() = earthquakeRepo
    val forecastRepository: WeatherRepository get() = weatherRepo

    override fun getSource(): TaskPriority = priority

    /**
     * Stops at the first WidgetType whose provider has placed widget ids. With notifications off
     * and no widgets placed, the task is not run.
     */
    override fun isReady(): Boolean {
        if (NotificationHelper.isNotificationAllowed(context)) return true
        // Otherwise the job is only needed while a desktop widget is placed
        return WidgetType.entries.any { type ->
            val appContext: Context = App.appContext
            AppWidgetManager.getInstance(appContext.applicationContext)
                .getAppWidgetIds(ComponentName(appContext, type.widgetClass))
                .isNotEmpty()
        }
    }


    /**
     * Both updates are computed before the check, so weather still refreshes when the earthquake
     * refresh has failed.
     */
    override suspend fun fetch(): TaskResult {
        val city: City = cityRepo.loadCurrentCity().getOrNull()
            ?: return TaskFailure("No city configured")

        val earthquake: Boolean = updateEarthquake()
        val weather: Boolean = updateWeather(city)

        return if (earthquake && weather) TaskSuccess
        else TaskFailure("updateEarthquake/updateWeather failed or timeout")
    }


    suspend fun updateEarthquake(): Boolean {
        val now: Long = System.currentTimeMillis()
        // Throttle example: with the last success at 10:00 and now 10:20, the gap is 20 minutes,
        // under 30, so it returns true without a network call.
        if (now - AppSettings.earthquakeLastUpdateTimeMs < TimeUnit.MINUTES.toMillis(30)) return true

        return runCatching {
            // A timeout yields null, which becomes false, and a failed refresh result also gives
            // false. The stored time is the one read before the call started.
            withTimeoutOrNull(12_000L) { earthquakeRepo.refresh().getOrNull() != null } ?: false
        }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false).also { ok ->
            if (ok) AppSettings.earthquakeLastUpdateTimeMs = now
        }
    }


    suspend fun updateWeather(city: City): Boolean {
        val now: Long = System.currentTimeMillis()
        // When throttled, the next push is still scheduled, but widgets are not refreshed.
        if (now - AppSettings.weatherLastUpdateTimeMs < TimeUnit.MINUTES.toMillis(30)) {
            notifyScheduler.scheduleNext(context)
            return true
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Outside 6:00-22:59 the refresh is skipped and counted as done
        val ok = if (hour in 6..22) {
            val loaded: Boolean = runCatching {
                withTimeoutOrNull(20_000L) { weatherRepo.refresh(city) } ?: false
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(false)
            loaded
        } else true

        if (ok) AppSettings.weatherLastUpdateTimeMs = now

        notifyScheduler.scheduleNext(context)
        syraNix.refreshIfStale()

        return ok
    }
}
