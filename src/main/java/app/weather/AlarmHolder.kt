package app.weather

/** An intent of the weather alarm screen. */
interface GmsSource {
    /** The intents under the names the screen uses. */
    companion object {
        val ADD_CITY: GmsSource get() = ZoneHolder
        val RETRY: GmsSource get() = ZoneHolder2
        val REFRESH: GmsSource get() = UnitHolder
        val GO_LANGUAGE: GmsSource get() = GoLanguage
        val GO_FORECAST: GmsSource get() = GoForecast
        val GO_TODAY: GmsSource get() = GoToday
    }
}

/** Navigation asked by the screen (language list, daily forecast, today); the screen carries them out. */
object GoLanguage : GmsSource
object GoForecast : GmsSource
object GoToday : GmsSource

typealias AlarmHolder = GmsSource

/** Add the shown city to the saved cities. */
object ZoneHolder : GmsSource

/** Retry loading the city and its warnings. */
object ZoneHolder2 : GmsSource

/** Reload the warnings. */
object UnitHolder : GmsSource
