package app.radar

/** Hilt's generated injector of RadarMapActivity: the activity component (app.di.AppComponent) implements it. */
interface RadarComponent
