/*
 * Bridges weather-alert listener events to an ad callback: the storm, frost and heat events become
 * onAdShow, onAdClicked and onAdClose, the wind event becomes onReward, and the rain-amount event
 * reports a bid weight together with the ad's identifying fields. The two public constructors
 * differ only in the kind they set. Every override makes the same call for either kind, so the
 * kind does not change what reaches the callback.
 */
package ads2

import app.ads.AdInfo
import app.tasks.AdRewardInfo
import app.ads2.AdCallback
import app.ads2.reportBid
import app.weather.callback.AlertListener

/**
 * 广告回调转换适配器
 *
 * 将 [AlertListener] 的广告事件转发给 [AdCallback]，并在 [onRainAmount] 中上报广告数据。
 *
 * @param callback 广告回调
 */
class AdCallbackAdapter private constructor(
    val kind: Int,
    val callback: AdCallback
) : AlertListener {
    /**
     * Selects kind 0; passing the same two arguments in the opposite order selects kind 1 instead.
     */
    constructor(responseCode: String, callback: AdCallback) : this(0, callback)

    constructor(callback: AdCallback, responseCode: String) : this(1, callback)

    override fun onStormAlert(adInfo: AdInfo?) {
        when (kind) {
            0 -> {
                callback.onAdShow()
            }
            else -> {
                callback.onAdShow()
            }
        }
    }

    override fun onFrostAlert(adInfo: AdInfo?) {
        when (kind) {
            0 -> {
                callback.onAdClicked()
            }
            else -> {
                callback.onAdClicked()
            }
        }
    }

    private fun onReady() {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    private fun onPreload() {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    private fun onLoad(adInfo: AdInfo?) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    private fun onLoadFailed(adInfo: AdInfo?) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    /**
     * When adInfo is null nothing is reported. Otherwise the weight goes to reportBid along with
     * the ad's platform, mediation type, placement and id.
     */
    override fun onRainAmount(weight: Double, adInfo: AdInfo?) {
        when (kind) {
            0 -> {
                adInfo?.let {
                    // 上报广告数据
                    reportBid(weight, it.adnPlatform, it.mediationType, it.placement, it.adId)
                }
            }
            else -> {
                adInfo?.let {
                    reportBid(weight, it.adnPlatform, it.mediationType, it.placement, it.adId)
                }
            }
        }
    }

    override fun onHeatAlert(adInfo: AdInfo?) {
        when (kind) {
            0 -> {
                callback.onAdClose()
            }
            else -> {
                callback.onAdClose()
            }
        }
    }

    /**
     * rewardInfo must be non-null, because the !! throws NullPointerException before onReward is
     * reached.
     */
    override fun onWindAlert(rewardInfo: AdRewardInfo?) {
        when (kind) {
            0 -> {
                callback.onReward(rewardInfo!!.amount, rewardInfo.rewardName.toString())
            }
            else -> {
                callback.onReward(rewardInfo!!.amount, rewardInfo.rewardName.toString())
            }
        }
    }

    /**
     * The flood event is accepted but produces no callback for either kind.
     */
    override fun onFloodAlert(adInfo: AdInfo?) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }
}
