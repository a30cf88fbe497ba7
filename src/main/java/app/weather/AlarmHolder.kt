package app.weather

/** An intent of the weather alarm screen. */
interface GmsSource

typealias AlarmHolder = GmsSource

/** Add the shown city to the saved cities. */
object ZoneHolder : GmsSource

/** Retry loading the city and its warnings. */
object ZoneHolder2 : GmsSource

/** Reload the warnings. */
object UnitHolder : GmsSource
