package app.weather

import alarm.WeatherAlarmEffect
import app.airquality.StateTransform
import app.city.City
import app.util.either.Result

/** The warnings screen's view model base with the intent type first: mvi.MviViewModel<State, Intent>. */
typealias AlarmViewModelBase<I, S> = mvi.MviViewModel<S, I>

typealias WeatherAlarmState = WeatherAlarmVS

/** Steps of a load the screen shows: the loading dialog goes up / down. */
typealias FetchStarted = alarm.OpenLanguageEffect
typealias FetchFinished = alarm.OpenDailyEffect
typealias AppGraph = alarm.OpenLanguageEffect
typealias LocationRequest = alarm.OpenDailyEffect

/** A failed language change: the network error toast. */
fun SdkInitCallback(): WeatherAlarmEffect = alarm.ShowNetworkErrorEffect

/** The city of the screen could not be found: the state shows the error. */
val NotifyWidget: (Any?) -> Any? get() = StateTransform(7)

/** The value of a Right; null for a Left. */
val <B> Result<*, B>.value: B? get() = getOrNull()

/** Replaces the state with what [reducer] makes of it. */
fun WeatherAlarmViewModel.dispatch(reducer: (WeatherAlarmVS) -> Any?) = reduce { reducer(it) as WeatherAlarmVS }

/** Sends [effect] to the screen. */
fun WeatherAlarmViewModel.ensure(effect: WeatherAlarmEffect) = sendEffect(effect)

/** Runs one step: an effect goes to the screen, anything else reduces the state. */
@Suppress("UNCHECKED_CAST")
fun WeatherAlarmViewModel.process(step: Any) = if (step is WeatherAlarmEffect) ensure(step) else dispatch(step as (WeatherAlarmVS) -> Any?)

/** The screen's intents in; the navigation intents go back to the screen as effects. */
fun WeatherAlarmViewModel.setIntent(intent: AlarmHolder) = when (intent) {
    GoLanguage -> ensure(alarm.GoLanguageEffect)
    GoForecast -> ensure(alarm.GoForecastEffect)
    GoToday -> ensure(alarm.GoTodayEffect)
    else -> dispatch(intent)
}

/** The view model itself (the screen held it lazily before). */
val WeatherAlarmViewModel.value: WeatherAlarmViewModel get() = this

/** The view model's state holder. */
val WeatherAlarmViewModel.container: WeatherAlarmViewModel get() = this

suspend fun AlarmLoadCoroutine(vm: WeatherAlarmViewModel) = vm.loadAlarm()
suspend fun AlarmSyncCoroutine(vm: WeatherAlarmViewModel) = vm.syncAlarm()
suspend fun AlarmResetCoroutine(vm: WeatherAlarmViewModel) = vm.resetAlarm()
suspend fun AlarmRefreshCoroutine(vm: WeatherAlarmViewModel) = vm.refreshAlarm()
suspend fun AlarmSaveCoroutine(vm: WeatherAlarmViewModel, languageUnit: app.settings.ConfigHolder, cityName: String) =
    vm.saveAlarm(languageUnit, cityName)
