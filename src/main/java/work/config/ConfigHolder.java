/*
 * Immutable bundle of an AdProvider, an enabled switch and a WeatherListener, all fixed at
 * construction; it has no logic and checks none of them for null.
 */
package work.config;

import app.ads5.AdProvider;

import app.weather.callback.WeatherListener;

public final class ConfigHolder {
    public final AdProvider executor;
    public final boolean enabled;
    public final WeatherListener listener;

    public ConfigHolder(AdProvider adExecutor, boolean isEnabled, WeatherListener callback) {
        this.executor = adExecutor;
        this.enabled = isEnabled;
        this.listener = callback;
    }
}
