package app.weather.daily;

/** Marker of the daily screen's shared singletons (DailyAdapterFactory, DailyLayoutFactory). */
public interface BaseInterstitialAdapter {
}
