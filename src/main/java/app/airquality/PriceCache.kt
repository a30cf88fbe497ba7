package app.airquality

/** Hilt's generated injector of PositionAdjustActivity: the activity component (app.di.AppComponent) implements it. */
interface PriceCache
