/*
 * Serves as one function object for many small actions, choosing its behaviour by kind, with
 * target as the captured object and p1 as the call's argument. Some kinds are state reducers that
 * return a copied view state, one filters hurricanes by distance, and the rest forward calls or
 * perform side effects, mostly returning Unit. Both target and p1 are cast to whatever type the
 * chosen kind expects, so a mismatched pair throws ClassCastException.
 */
package app.home

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.airquality2.AirQualityForecast
import app.analytics2.NotifyPermissionTask
import app.city.City
import app.common.DismissLocationBannerReducer
import app.dialog.DialogParams
import app.settings.AppSettings
import app.settings2.UnitItem
import app.units.AppLanguage
import app.units.PressureUnit
import app.units.RainfallUnit
import app.units.TemperatureUnit
import app.units.TimeFormatUnit
import app.units.VisibilityUnit
import app.units.WindSpeedUnit
import app.util.either.Result
import app.util2.LocaleUtils
import app.util2.MapUtils
import app.weather.model.WeatherReport
import app.widget.MenuAction
import app.widgets.DesktopWidgetsViewState
import app.widgets.StyleInfoPair
import com.weather.forecast.dailyalert.R
import com.lorlerio.dailyalert.App
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity
import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity
import weather.hurricane.Hurricane
import weather.hurricane.HurricaneMatch

class PageActionHandler(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Reducer kinds 0, 1 and 9 return a new copy and leave the state passed as p1 unchanged.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val state = p1 as CityPageUiState
            val page = target as CityPage
            // curIndex is -1 when the page is missing from the state's page list.
            state.copy(curCity = page.city, curPage = page, curIndex = state.pages.indexOf(page))
        }
        // Kind 1 stores the forecast carried by a Result as the view's air quality.
        1 -> (p1 as HomeCityViewState).copy(airQuality = (target as Result<*, *>).getOrNull() as AirQualityForecast)
        2 -> {
            val hurricane = p1 as Hurricane
            val viewModel = target as HomeViewModel
            // A distance of 4.2E06, about 4,200 km, yields a HurricaneMatch; 6E06 yields null.
            val distance = MapUtils.distance(MapUtils.cityLatLng(viewModel.city), MapUtils.hurricaneLatLng(hurricane))
            // Only hurricanes within 5,000 km of the city are reported
            if (distance < 5E06) HurricaneMatch(viewModel.city, hurricane, distance) else null
        }
        // Kinds 3, 5 and 6 only forward to a Callable, Room's init or a no-argument lambda and
        // return its result.
        3 -> (target as java.util.concurrent.Callable<*>).call()
        // getDeclaredField searches only the target's own class, not its superclasses, and throws
        // NoSuchFieldException if the field is absent; target must be non-null here.
        4 -> {
            // Room's connection manager is internal to Room, so its open database is set by name.
            target!!.javaClass.getDeclaredField("supportDatabase").apply { isAccessible = true }
                .set(target, p1 as androidx.sqlite.db.SupportSQLiteDatabase)
            Unit
        }
        5 -> (target as androidx.room.RoomDatabase).init(p1 as androidx.room.DatabaseConfiguration)
        6 -> (target as () -> Any?).invoke()
        7 -> {
            val item = p1 as UnitItem
            val viewModel = (target as UnitSettingActivity).viewModel
            val unit = item.unit
            // The selection is recorded on the view model for any unit; only the types listed
            // below are also persisted and pushed into the repository's flows, which lets
            // observers react.
            viewModel.selectedUnit = unit
            val repository = viewModel.unitRepository
            when (unit) {
                is TemperatureUnit -> {
                    AppSettings.temperatureUnit = unit.code
                    repository.temperatureUnitFlow.value = unit
                }
                is PressureUnit -> {
                    AppSettings.pressureUnit = unit.code
                    repository.pressureUnitFlow.value = unit
                }
                is WindSpeedUnit -> {
                    AppSettings.windSpeedUnit = unit.code
                    repository.windSpeedUnitFlow.value = unit
                }
                is VisibilityUnit -> {
                    AppSettings.visibilityUnit = unit.code
                    repository.visibilityUnitFlow.value = unit
                }
                is RainfallUnit -> {
                    AppSettings.rainfallUnit = unit.code
                    repository.rainfallUnitFlow.value = unit
                }
                is TimeFormatUnit -> {
                    AppSettings.timeFormat = unit.code
                    repository.timeFormatFlow.value = unit
                }
                is AppLanguage -> {
                    AppSettings.saveLanguage(unit.code)
                    val context = com.lorlerio.dailyalert.App.appContext
                    val language = unit.code
                    // Drop the cached locale so the new language is applied
                    LocaleUtils.cachedLanguage = null
                    LocaleUtils.cachedLocale = null
                    AppSettings.saveLanguage(language)
                    // App.context is replaced only when wrapContext returns a context.
                    LocaleUtils.wrapContext(context)?.let { App.context = it }
                    repository.languageFlow.value = unit
                }
            }
            Unit
        }
        8 -> {
            val action = p1 as MenuAction
            val cls = action.cls
            val context: Context = target as DesktopWidgetsActivity
            // Pinning needs API 26 and a launcher that supports it; otherwise the request is
            // skipped with no feedback, and no success callback is registered either way.
            if (Build.VERSION.SDK_INT >= 26) {
                val instance = AppWidgetManager.getInstance(context.applicationContext)
                if (instance.isRequestPinAppWidgetSupported) {
                    instance.requestPinAppWidget(ComponentName(context, cls), null, null)
                }
            }
            Unit
        }

        // Kind 9 builds one StyleInfoPair per MenuAction entry, all sharing the same
        // WeatherReport.
        9 -> (p1 as DesktopWidgetsViewState).copy(
            list = MenuAction.entries.map { StyleInfoPair(it, target as WeatherReport) }
        )
        10 -> {
            // Kind 10 fills the notification-permission dialog from the task's activity resources
            // and sets its close handler.
            val sivIn = p1 as DialogParams
            val task = target as NotifyPermissionTask
            sivIn.title = task.activity.getString(R.string.wetter_perm_notify_allow)
            val activity = task.activity
            sivIn.message = activity.getString(R.string.wetter_perm_notify_txt, *emptyArray<Any>())
            sivIn.icon = activity.getDrawable(R.drawable.ima_notification)
            sivIn.positiveText = activity.getString(R.string.wetter_perm_notify_button)
            sivIn.negativeText = activity.getString(R.string.wetter_fsiwindow_close_tips)
            sivIn.onClose = DismissLocationBannerReducer(17)
            Unit
        }
        else -> {
            (target as MenuActivity).cityClickHandler.onCityClick(p1 as City)
            // Every other kind passes p1 as a City to MenuActivity's click handler, then returns
            // Unit.
            Unit
        }
    }
}
