package callback

import app.weather.callback.WeatherListener

/** Loads its placement once the ad config is ready (see AdConfigManager.drainPendingConfigs). */
interface ConfigReceiver {
    fun onConfig(autoRetry: Boolean, listener: WeatherListener?)
}
