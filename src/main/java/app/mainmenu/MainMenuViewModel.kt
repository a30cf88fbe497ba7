/*
 * Builds the main menu screen state and turns menu commands into one-off UI events. The init
 * coroutine reads the current city and loads its weather for the header. It then filters and
 * labels the MainMenu entries and reduces to a non-loading state. handleIntent maps
 * FollowChangedIntent to a repository update plus a header patch, and maps the share, settings and
 * rate commands to effects sent through sendEffect.
 */
package app.mainmenu

import android.appwidget.AppWidgetManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.ads5.ConsentHelper
import app.mvi.BaseViewModel
import app.mvi.ViewIntent
import app.mvi.ViewState
import app.settings.AccountManager
import app.sync.CityRepository
import app.sync.ForecastRepository
import app.util2.LocaleUtils
import app.util2.WeatherUtils
import appupdate.AppUpdateHelper
import com.weather.forecast.dailyalert.R
import kotlinx.coroutines.launch

class MainMenuViewModel(
    private val cityRepo: CityRepository,
    private val weatherRepo: ForecastRepository,
    private val accountManager: AccountManager
) : BaseViewModel() {

    /**
     * The screen starts loading, with no header and no items, until the init coroutine reduces.
     */
    override fun initialState(): ViewState {
        return MainMenuViewState(true, null, emptyList())
    }

    init {
        viewModelScope.launch {
            // This reads only the flow's current value once, so later city changes do not rebuild
            // the menu.
            val city = cityRepo.cityFlow.value
            // A failed weather load becomes null through getOrNull, and the header is built only
            // when both city and weather exist.
            val weather = city?.let { weatherRepo.loadCityDetail(it).getOrNull() }
            val header = if (city != null && weather != null) MenuHeaderItem(city, weather) else null

            // TEST is always dropped, and any entry for which the when below returns true is
            // dropped too.
            MainMenu.entries.filterNot { it == MainMenu.TEST }
                .filterNot {

                    when (it) {
                        // UMP stays only while the consent helper reports that privacy options are
                        // required.
                        MainMenu.UMP -> !ConsentHelper.getInstance(com.lorlerio.dailyalert.App.appContext).isPrivacyOptionsRequired
                        MainMenu.DESKTOP_WIDGETS -> {
                            // The short-circuiting || means isRequestPinAppWidgetSupported, which
                            // needs API 26, is never called below Android O.
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                                    !AppWidgetManager.getInstance(
                                        com.lorlerio.dailyalert.App.appContext.applicationContext
                                    ).isRequestPinAppWidgetSupported ||
                                    Build.BRAND.lowercase() in WeatherUtils.vivoBrands ||
                                    Build.BRAND.lowercase() in WeatherUtils.oppoBrands ||
                                    Build.BRAND.lowercase() in WeatherUtils.xiaomiBrands
                        }

                        else -> false
                    }
                }.map {

                // Only the LANGUAGE entry gets a fourth value, the display name of the current
                // language code; all other entries get an empty string.
                MenuItem(it,
                    it.icon,
                    com.lorlerio.dailyalert.App.appContext.getString(it.labelRes),
                    if (it == MainMenu.LANGUAGE) com.lorlerio.dailyalert.App.appContext.getString(
                        app.units.ConfigHolder.fromCode(LocaleUtils.getLanguage()).getStringRes()
                    )
                    else ""
                )
            }.also { list ->
                reduce { MainMenuViewState(false, header, list) }
            }
        }
    }

    override fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is FollowChangedIntent -> {
                val city = intent.city
                viewModelScope.launch {
                    // The follow flag is the negation of isLocation, and the state is patched only
                    // when updateCity succeeds (onRight).
                    val followed = !city.isLocation
                    cityRepo.updateCity(city, followed).onRight {
                        reduce { state ->
                            val current = state as MainMenuViewState
                            // This requires the state to be MainMenuViewState; a null header stays
                            // null, otherwise only its city is replaced with isEnabled set to
                            // followed.
                            current.copy(menuItemHeader = current.menuItemHeader?.copy(city = city.copy(isEnabled = followed)))
                        }
                    }
                }
            }

            is OpenShareEvent -> {
                viewModelScope.launch {
                    // This event only asks the screen to dismiss its dialog.
                    emit(DismissDialogEvent.INSTANCE)
                }
            }

            is OpenSettingsEvent -> {
                viewModelScope.launch {
                    ((stateFlow.value as MainMenuViewState).menuItemHeader?.let {
                        Pair(it.city, it.weather?.details)
                    } ?: run {
                        val city = cityRepo.loadCurrentCity().getOrNull()
                        val details =
                            city?.let { weatherRepo.loadCityDetail(it).getOrNull()?.details }
                        Pair(city, details)
                    }).let { (city, details) ->
                        if (city != null && details != null && details.openCode != null && details.temperature.value != null) {
                            emit(
                                ShareIntent(
                                    com.lorlerio.dailyalert.App.appContext.getString(
                                        R.string.wetter_share_txt_download,
                                        city.name,
                                        WeatherUtils.getWeatherDescription(
                                            details.openCode,
                                            details.code
                                        ) + " " + WeatherUtils.formatTemperatureWithUnit(
                                            details.temperature,
                                            "--"
                                        ),
                                        com.lorlerio.dailyalert.App.appContext.getString(R.string.android_app_name),
                                        "https://play.google.com/store/apps/details?id=com.example.app"
                                    )
                                )
                            )
                        } else {
                            emit(ShareIntent("https://play.google.com/store/apps/details?id=com.example.app"))
                        }
                    }
                }
            }

            is OpenRateEvent -> {
                viewModelScope.launch {
                    // RefreshEvent goes out before the fetch, and ClearErrorEvent always follows
                    // it, whatever the result.
                    emit(RefreshEvent.INSTANCE)
                    accountManager.getSetting("[]")
                        .let { AppUpdateHelper.fetchUpdateInfo(it, true) }
                        .also {
                            emit(ClearErrorEvent.INSTANCE)
                            // The update dialog appears only for non-null info whose
                            // isVersionValid is true; null or invalid info shows a toast instead.
                            if (it?.isVersionValid == true) {
                                emit(ShowUpdateDialogIntent(it))
                            } else {
                                emit(ShowToastEvent())
                            }
                        }
                }
            }
        }
    }


    /** Sends a one-off event to the menu screen. */
    private fun emit(event: Any) = sendEffect(event)

    /** Handles a command sent from outside the intent flow (the menu list listener). */
    fun onAction(intent: ViewIntent) = dispatch(intent)
}
