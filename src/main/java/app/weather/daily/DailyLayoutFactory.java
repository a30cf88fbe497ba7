/*
 * Provides one shared, stateless BaseInterstitialAdapter implementation through INSTANCE.
 */
package app.weather.daily;

public final class DailyLayoutFactory implements BaseInterstitialAdapter {
    public static final DailyLayoutFactory INSTANCE = new DailyLayoutFactory();
}
