package app.adload

import app.ads.AdInfo
import app.ads.BucketKey
import app.ads2.AdEcpmValue
import app.ads2.AdType
import app.ads5.AdData
import app.bid.BidConfig
import app.tasks.AdRewardInfo
import app.weather.callback.WeatherListener
import state.StateRegistry

/**
 * Loader of one ad placement of [format] (1 banner, 2 interstitial, 3 native, 4 rewarded, 5 open):
 * loads through [registry], tells what is loaded there and keeps the placement's show state in
 * [bidConfig], whose load state is ready once the current load has finished.
 */
class AdLoader2(@JvmField val format: Int, @JvmField val registry: PlacementRegistry) {
    @JvmField
    val bidConfig = BidConfig(registry.adUnitId, StateRegistry.shared)

    /** Loads the placement; [autoRetry] keeps it reloading. [listener] hears the result when it is a WeatherListener. */
    fun load(autoRetry: Boolean, listener: Any?) {
        val target = listener as? WeatherListener
        val state = bidConfig.state
        state.ready.set(false)
        state.failed.set(false)
        registry.load(autoRetry, object : WeatherListener {
            override fun onWeatherUpdate(key: BucketKey?, adInfo: AdInfo?, rewardInfo: AdRewardInfo?) {
                state.failed.set(key == BucketKey.OM_FAILED)
                state.ready.set(true)
                target?.onWeatherUpdate(key, adInfo, rewardInfo)
            }

            override fun onWeatherFailure(key: BucketKey?, adInfo: AdInfo?, rewardInfo: AdRewardInfo?) {
                state.failed.set(true)
                state.ready.set(true)
                target?.onWeatherFailure(key, adInfo, rewardInfo)
            }

            override fun onCancel() {
                state.failed.set(true)
                state.ready.set(true)
                target?.onCancel()
            }
        })
    }

    fun loadAd(autoRetry: Boolean, listener: Any?) = load(autoRetry, listener)

    /** The session a show would use now, or null when nothing is loaded. */
    fun currentAd(): AdData? = registry.readySession()

    /** eCPM offer of the loaded ad: its price and mediation platform, or null when nothing is loaded. */
    fun loadedAdInfo(): AdEcpmValue? = currentAd()?.let { AdEcpmValue(typeOf(format), it.adInfo.price, it.adInfo.platform) }

    fun cachedAdInfo(): AdEcpmValue? = loadedAdInfo()

    private fun typeOf(format: Int): AdType = when (format) {
        1 -> AdType.BANNER
        3 -> AdType.NATIVE
        4 -> AdType.REWARD
        5 -> AdType.OPEN
        else -> AdType.INT
    }
}
