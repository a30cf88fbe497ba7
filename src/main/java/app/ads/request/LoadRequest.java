package app.ads.request;

import ads.mediator.AdManager;
import app.weather.callback.WeatherListener;
import callback.ConfigReceiver;

/**
 * The load of one placement: its id and the store its sessions are queued in. An AdProvider built
 * on it loads through it once the ad config is ready.
 */
public abstract class LoadRequest implements ConfigReceiver {
    public final Object placementId;
    public final Object manager;

    protected LoadRequest(String placementId, AdManager manager) {
        this.placementId = placementId;
        this.manager = manager;
    }

    public abstract void load(boolean autoRetry, WeatherListener listener);

    public final void dispatch(boolean autoRetry, WeatherListener listener) {
        load(autoRetry, listener);
    }

    @Override
    public final void onConfig(boolean autoRetry, WeatherListener listener) {
        load(autoRetry, listener);
    }
}
