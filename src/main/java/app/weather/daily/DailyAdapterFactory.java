/*
 * Declares a stateless BaseInterstitialAdapter shared through its INSTANCE field.
 */
package app.weather.daily;

public final class DailyAdapterFactory implements BaseInterstitialAdapter {
    public static final DailyAdapterFactory INSTANCE = new DailyAdapterFactory();
}
