package earthquake

/** Hilt's generated injector of EarthquakeActivity: the activity component (app.di.AppComponent) implements it. */
interface EarthquakeComponent
