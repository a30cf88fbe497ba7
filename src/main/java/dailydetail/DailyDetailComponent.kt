package dailydetail

/** Hilt's generated injector of WeatherDailyDetailActivity: the activity component (app.di.AppComponent) implements it. */
interface DailyDetailComponent
