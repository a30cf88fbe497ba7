/*
 * Draws a weather snapshot into every home-screen widget of the concrete provider class. onUpdate
 * is reached from the system or from the custom update broadcast in onReceive. It loads the
 * current city and then that city's info on an IO coroutine, builds one WeatherReport, and for
 * each widget id calls bindViews and pushes the resulting RemoteViews. Subclasses pass their
 * layout through the constructor and may override bindViews to add views after calling the base
 * version. The coroutine scope belongs to the instance and is cancelled in onDeleted.
 */
package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.PendingIntentCompat
import app.locator.ComponentLocator
import app.mapping.buildWeatherSnapshot
import app.settings.AppSettings
import app.sync.CityRepository
import app.sync.WeatherRepository
import app.util2.DateUtils
import app.util2.WeatherUtils
import app.weather.model.WeatherReport
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class BaseWidgetProvider(private val layoutId: Int) : AppWidgetProvider() {

    /**
     * SupervisorJob keeps one failed update from cancelling the scope. After onDeleted cancels it,
     * launches on this scope no longer run.
     */
    protected val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * This is resolved on first use inside the IO coroutine, and onUpdate casts the value to
     * CityRepository.
     */
    private val lazyIcons = lazy { ComponentLocator.cityRepository(App.appContext) }
    private val lazyLabels = lazy { ComponentLocator.weatherRepository(App.appContext) }

    /**
     * The query uses the runtime subclass (javaClass), so each provider sees only its own widgets.
     * Any exception yields null, which makes onUpdate skip the update.
     */
    fun queryWidgetIds(): IntArray? = try {
        val manager = AppWidgetManager.getInstance(App.appContext)
        manager.getAppWidgetIds(ComponentName(App.appContext, javaClass))
    } catch (_: Exception) {
        null
    }

    open suspend fun bindViews(context: Context, views: RemoteViews, widgetId: Int, weather: WeatherReport) {
        val intent = Intent(context, MainActivity::class.java)
        // With request code 0 and FLAG_UPDATE_CURRENT, every widget shares one immutable
        // PendingIntent (isMutable is false) that opens MainActivity.
        val pendingIntent = PendingIntentCompat.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT, false)
        views.setOnClickPendingIntent(R.id.root, pendingIntent)

        // The date shows the time of binding, not the time of the weather data.
        val now = System.currentTimeMillis()
        val timeString = DateUtils.formatDateLong(now)
        views.setTextViewText(R.id.tv_city, weather.city)
        views.setTextViewText(R.id.tv_date, timeString)
        views.setTextViewText(R.id.tv_weather, weather.weatherDesc)
        views.setTextViewText(R.id.tv_temp, WeatherUtils.formatTemperatureWithUnit(weather.today, "--"))
        // When wind is null, null text is set, so the range view shows nothing.
        views.setTextViewText(R.id.tv_temp_range, weather.wind?.let { WeatherUtils.formatTemperatureRange(it) })
        views.setImageViewResource(R.id.iv_weather, weather.temperature)
        // The locate icon is shown only when the city name is non-empty.
        views.setViewVisibility(R.id.iv_locate, if (weather.city.isNotEmpty()) View.VISIBLE else View.GONE)
        views.setViewVisibility(R.id.iv_warning, if (AppSettings.syraNixShowWarningTimeMs) View.VISIBLE else View.GONE)
    }

    override fun onDeleted(context: Context?, widgetIds: IntArray?) {
        super.onDeleted(context, widgetIds)
        scope.cancel()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            "com.weather.forecast.dailyalert.action.APPWIDGET_UPDATE" -> {
                // This action carries no ids, so queryWidgetIds supplies all of this provider's
                // ids; a null context makes onUpdate return early.
                onUpdate(context, AppWidgetManager.getInstance(context), queryWidgetIds())
            }
        }
    }

    /**
     * Because this is final, subclasses change the output only through bindViews.
     */
    final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, widgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, widgetIds)
        val context = context ?: return
        appWidgetManager ?: return
        // Null ids fall back to every id of this provider, and if that query also fails, nothing
        // is updated.
        val allWidgetIds = widgetIds ?: queryWidgetIds() ?: return
        scope.launch {
            // Failures of either load become null through getOrNull. Info is loaded only for a
            // non-null city, and if either is missing no widget is touched, so widgets keep their
            // last views.
            val city = (lazyIcons.value as CityRepository).loadCurrentCity().getOrNull()

            val info = if (city != null) (lazyLabels.value as WeatherRepository).loadCityInfo(city).getOrNull() else null
            if (city != null && info != null) {
                val weatherSnapshot = buildWeatherSnapshot(city, info)

                // A failure on one widget must not stop the others from updating.
                allWidgetIds.forEach { widgetId ->
                    try {
                        // A fresh RemoteViews is built per widget because bindViews may set
                        // widget-specific intents.
                        val views = RemoteViews(context.packageName, layoutId)
                        bindViews(context, views, widgetId, weatherSnapshot)
                        appWidgetManager.updateAppWidget(widgetId, views)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }
        }
    }
}
