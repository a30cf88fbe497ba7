package app.ads.loader

import android.content.Context
import app.ads.AdInfo
import app.ads.BucketKey
import app.tasks.AdRewardInfo
import app.weather.callback.WeatherListener

/**
 * One load request of [placement]: [callback] gets true when the ad loaded and false when the load
 * failed or was cancelled. [kind] tells the requesting call apart.
 */
class PlacementRequest(
    @JvmField val placement: String,
    private val callback: (Boolean) -> Unit,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : WeatherListener {
    override fun onWeatherUpdate(key: BucketKey?, adInfo: AdInfo?, rewardInfo: AdRewardInfo?) = callback(key != BucketKey.OM_FAILED)

    override fun onWeatherFailure(key: BucketKey?, adInfo: AdInfo?, rewardInfo: AdRewardInfo?) = callback(false)

    override fun onCancel() = callback(false)
}
