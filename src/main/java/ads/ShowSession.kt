package ads

import android.app.Activity
import android.view.ViewGroup
import app.ads.model.AdNetworkInfo
import app.ads5.AdData
import app.ads5.AdInfo2
import app.ads5.AdProvider
import app.ads5.BidAdLoader
import app.ads5.BaseAdapter
import app.ads5.BaseInterstitialAdapter
import app.ads5.ExpressLoader
import app.ads5.InterstitialLoader
import app.ads5.SdkInitializer4
import app.views.AdContainer
import app.weather.callback.AlertListener
import java.util.WeakHashMap

// Show side of a loaded ad session, as AdShowManager drives it.

/** Scene and unit a show of an ad unit belongs to. */
private class ShowState {
    var sceneId = ""
    var sceneType: AdNetworkInfo? = null
    var showCalled = false
    var unit = ""
    var info = ""
}

private val showStates = WeakHashMap<AdInfo2, ShowState>()

private fun AdInfo2.showState(): ShowState = synchronized(showStates) { showStates.getOrPut(this) { ShowState() } }

internal var AdInfo2.sceneId: String
    get() = showState().sceneId
    set(value) { showState().sceneId = value }

internal var AdInfo2.sceneType: AdNetworkInfo?
    get() = showState().sceneType
    set(value) { showState().sceneType = value }

internal var AdInfo2.showCalled: Boolean
    get() = showState().showCalled
    set(value) { showState().showCalled = value }

internal val AdInfo2.adUnit: String get() = unitId

/** Records which unit and scene the coming show is reported under. */
internal fun AdInfo2.applyShowInfo(unit: String, info: String) {
    val state = showState()
    state.unit = unit
    state.info = info
}

internal val AdData.showInfo: String get() = adInfo.sceneId

/** The show callback of the session; only AlertListener callbacks receive the show events. */
internal var AdData.showListener: Any?
    get() = listener
    set(value) { listener = value as? AlertListener }

/** The session shown last. */
object ShowTracker {
    @Volatile
    var current: AdData? = null
        private set

    fun track(session: AdData) {
        current = session
    }
}

internal val AdData.showTracker: ShowTracker get() = ShowTracker

/** The network adapter holding the loaded ad of this session, or null. */
internal val AdData.adapter: Any?
    get() = when (this) {
        is InterstitialLoader -> adapter
        is ExpressLoader -> adapter
        is app.ads5.BannerAdLoader -> adHandler
        is app.ads5.AdLoadController -> currentAdapter
        is app.ads5.BannerAdAdapter -> delegate
        else -> null
    }

internal fun AdData.onShowError(code: Int, message: String) = reportError(code, message)

internal fun SdkInitializer4.isInitialized(): Boolean = isReady()

/** The provider's loaders by placement id. */
@Suppress("UNCHECKED_CAST")
internal val AdProvider.cache: Map<String, BidAdLoader?> get() = state as HashMap<String, BidAdLoader?>

internal fun AdData.loadSceneAd(adapter: Any, activity: Activity, container: ViewGroup) {
    if ((adapter as? BaseAdapter)?.showBanner(activity, container) != true) onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
}

internal fun AdData.loadSceneRewardAd(activity: Activity, adapter: Any) {
    val shown = when (adapter) {
        is BaseAdapter -> adapter.showInterstitial(activity)
        is BaseInterstitialAdapter -> adapter.showAd(activity)
        else -> false
    }
    if (!shown) onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
}

internal fun AdData.loadSceneNativeAd(adapter: Any, activity: Activity, container: ViewGroup, nativeView: AdContainer) {
    if ((adapter as? BaseAdapter)?.showNative(container, nativeView) != true) onShowError(-20009, "ERROR_AD_SHOW_NO_LOAD")
}

internal fun AdData.loadSceneBannerAd(adapter: Any, activity: Activity) = loadSceneRewardAd(activity, adapter)
