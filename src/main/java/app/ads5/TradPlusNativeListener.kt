package app.ads5

import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.bean.TPBaseAd
import com.tradplus.ads.open.nativead.NativeAdListener

/** TradPlus native events of a [NativeAdAdapter] unit: a load answers with its eCPM; the shown ad leaves the cache. */
class TradPlusNativeListener(private val unitId: String, private val adapter: NativeAdAdapter) : NativeAdListener() {
    override fun onAdLoaded(info: TPAdInfo?, ad: TPBaseAd?) = adapter.notifyLoaded(EcpmResolver.createEcpmInfo(adapter.fallbackPrice, info).price)

    override fun onAdLoadFailed(error: TPAdError?) = adapter.onLoadFailed(error?.errorCode ?: 0, error?.errorMsg)

    override fun onAdImpression(info: TPAdInfo?) {
        adapter.removeFromCache()
        adapter.notifyImpression()
    }

    override fun onAdClicked(info: TPAdInfo?) = adapter.notifyClicked()

    override fun onAdClosed(info: TPAdInfo?) = adapter.notifyClosed(0)

    override fun onAdShowFailed(error: TPAdError?, info: TPAdInfo?) = adapter.notifyShowFailed(error?.errorCode ?: 0, error?.errorMsg)
}

/** TradPlus per-layer load events of a unit ([kind] 1: native); only bidding ends are read. */
class AdLoadListener(val kind: Int) : LayerLoadListener()
