package app.ui.activity;

/** Hilt's generated injector of WeatherAirActivity (ActivityInjector kind 3): the activity component (app.di.AppComponent) implements it. */
public interface AirComponent {
}
