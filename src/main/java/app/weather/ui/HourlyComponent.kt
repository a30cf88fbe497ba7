package app.weather.ui

/** Hilt's generated injector of WeatherHourlyActivity: the activity component (app.di.AppComponent) implements it. */
interface HourlyComponent
