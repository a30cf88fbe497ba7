package alarm

import app.weather.AlarmHolder

/** Intents of the weather alarm screen: the view model's AlarmHolder values. */
typealias WeatherAlarmIntent = AlarmHolder

/** One-off effects of the weather alarm screen. */
sealed interface WeatherAlarmEffect

/** A load starts: the loading dialog goes up. */
object OpenLanguageEffect : WeatherAlarmEffect

/** The load is done: the loading dialog goes down. */
object OpenDailyEffect : WeatherAlarmEffect

object ShowNetworkErrorEffect : WeatherAlarmEffect

object FinishEffect : WeatherAlarmEffect

/** The language row was tapped: the language list opens. */
object GoLanguageEffect : WeatherAlarmEffect

/** The forecast row was tapped: the city's daily detail opens and this screen closes. */
object GoForecastEffect : WeatherAlarmEffect

/** The today row was tapped: back to today's weather (this screen closes). */
object GoTodayEffect : WeatherAlarmEffect
