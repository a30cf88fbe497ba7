package app.weather.daily

/** Hilt's generated injector of WeatherDailyActivity: the activity component (app.di.AppComponent) implements it. */
interface DailyComponent
