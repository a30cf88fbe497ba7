package app.weather

/** Hilt's generated injector of WeatherAlarmActivity (ActivityInjector kind 4): the activity component (app.di.AppComponent) implements it. */
interface AlarmComponent
