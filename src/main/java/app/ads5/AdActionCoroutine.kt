/*
 * Runs one ad action chosen by an integer mode, casting the untyped data and arg to the types that
 * branch expects. Modes 0, 2, 4, 5, 7 and 11 report OM_SUCCESS with the session record to the
 * event listener of whichever controller is passed. Mode 8 forwards a price, modes 6 and 9 start a
 * preload, mode 1 starts the Pangle SDK, mode 3 places a banner, mode 10 launches a bid task, and
 * every other mode preloads a splash. The instance can be passed to a coroutine builder as its
 * block or have run called directly.
 */
package app.ads5

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.content.pm.PackageManager
import android.content.res.Resources
import app.ads.BucketKey as AdEvent
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles various ad-related actions based on the [mode].
 */
class AdActionCoroutine(
    private val mode: Int,
    private val data: Any,
    private val arg: Any?
) : suspend (CoroutineScope) -> Unit {
    /** The Mintegral splash preload (mode 12): [adId] then the adapter. */
    constructor(data: Any, arg: Any?, mode: Int) : this(mode, data, arg)

    /** As a launch block (Java callers): data, arg, the unused completion, then the mode. */
    constructor(data: Any, arg: Any?, completion: Any?, mode: Int) : this(mode, data, arg)

    /**
     * The scope is ignored, so the work is the same whether a coroutine builder invokes the
     * instance or a caller uses run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Each branch casts data and arg, so a mode paired with other types throws
        // ClassCastException. Mode 10 and the fallback read data and arg in roles opposite to the
        // other branches.
        when (mode) {
            // Nothing is reported when the controller has no event listener set.
            0 -> {
                val session = arg as OmSession
                val data = (data as AdChannelController).callbacks
                data.eventListener?.let {
                    it.onEvent(
                        AdEvent.OM_SUCCESS,
                        session.record,
                        null
                    )
                }
            }
            // Any Throwable raised while building the config or calling init is caught and
            // reported through onInitFailed with its message, so this branch does not rethrow.
            1 -> {
                val callback = data as SdkInitCallback
                try {
                    val appContext = SdkGlobals.getAppContext()
                    // Without an application context there is nothing to initialize with, so the
                    // callback fails at once.
                    if (appContext == null) {
                        callback.onInitFailed("init error by context is null")
                    } else {
                        val pangleConfig = PAGConfig.Builder()
                        val holder = arg as PangleBidder
                        try {
                            // Stores the app's icon resource id from its ApplicationInfo on the
                            // bidder. If the package lookup fails, the stack trace is printed and
                            // the bidder keeps its previous appIcon.
                            val packageInfo = appContext.packageManager.getApplicationInfo(
                                appContext.packageName, 0
                            )
                            holder.appIcon = packageInfo.icon
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // A missing config or app id falls back to an empty string instead of
                        // aborting.
                        val appId = SdkGlobals.sdkConfig?.appId ?: ""
                        val config = pangleConfig
                            .appId(appId)
                            .appIcon(holder.appIcon)
                            .useTextureView(true)
                            .supportMultiProcess(false)
                            .build()
                        // The init outcome is handed to a PangleInitCallback built around the
                        // caller's callback.
                        PAGSdk.init(appContext, config, PangleInitCallback(callback))
                    }
                } catch (t: Throwable) {
                    callback.onInitFailed(t.message)
                }
            }
            2 -> {
                val session = arg as OmSession
                val waterfall = data as BidWaterfall
                waterfall.callbacks.eventListener?.let {
                    it.onEvent(
                        AdEvent.OM_SUCCESS,
                        session.record,
                        null
                    )
                }
            }
            // If the adapter has no banner, nothing is shown or added.
            3 -> {
                val parent = arg as ViewGroup
                val adapter = data as TradPlusBannerAdapter
                val tpBanner = adapter.banner
                if (tpBanner != null) {
                    // A view can have only one parent, so the banner is first detached from any
                    // previous parent. Otherwise addView would throw IllegalStateException.
                    val existingParent = tpBanner.parent
                    if (existingParent is ViewGroup) {
                        existingParent.removeView(tpBanner)
                    }
                    tpBanner.showAd()
                    // Width -1 is MATCH_PARENT. The height converts adapter.height from dp (unit
                    // 1) to pixels using the system display metrics. For example, 50 dp at density
                    // 2.75 gives 137.5, which truncates to 137 px.
                    val metrics = Resources.getSystem().displayMetrics
                    val params = ViewGroup.LayoutParams(
                        -1,
                        TypedValue.applyDimension(1, adapter.height, metrics).toInt()
                    )
                    parent.addView(tpBanner, params)
                }
            }
            4 -> {
                val session = arg as OmSession
                val runCoroutine = data as AuctionController
                val runCoroutine2 = runCoroutine.callbacks
                runCoroutine2.eventListener?.let {
                    val v = AdEvent.OM_SUCCESS
                    val record = session.record
                    it.onEvent(
                        v,
                        record,
                        null
                    )
                }
            }
            5 -> {
                val session = arg as OmSession
                val manager = data as AdCacheManager
                val runCoroutine = manager.callbacks
                runCoroutine.eventListener?.let {
                    val v = AdEvent.OM_SUCCESS
                    val record = session.record
                    it.onEvent(
                        v,
                        record,
                        null
                    )
                }
            }
            // Preloads for adId at holder.price, with a type-0 PreloadCallback that carries the
            // holder and id. If the call throws an Exception, the holder is told the load failed
            // with -10007.
            6 -> {
                val adId = arg as String
                val holder = data as AppOpenAdHolder
                try {
                    AppOpenPreloader.INSTANCE.preload(
                        holder.price,
                        adId,
                        PreloadCallback(
                            0,
                            holder,
                            adId
                        )
                    )
                } catch (e: Exception) {
                    holder.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
            7 -> {
                val session = arg as OmSession
                val adAdapter = data as WaterfallBidder
                val adCoroutine = adAdapter.callbacks
                adCoroutine.eventListener?.let {
                    val v = AdEvent.OM_SUCCESS
                    val record = session.record
                    it.onEvent(
                        v,
                        record,
                        null
                    )
                }
            }
            // Sends the price point's price and the session record to the session listener. This
            // is skipped when the session has no listener.
            8 -> {
                val session = arg as OmSession
                val pricePoint = data as PricePoint
                val listener = session.listener
                listener?.onRainAmount(pricePoint.price, session.record)
            }
            // Same as mode 6, but keyed by the adapter's requestId and using a type-1
            // PreloadCallback.
            9 -> {
                val adId = arg as String
                val adapter = data as AdmobInterstitial
                try {
                    AdmobPreloader.instance.preload(
                        adapter.requestId,
                        adId,
                        PreloadCallback(
                            1,
                            adapter,
                            adId
                        )
                    )
                } catch (e: Exception) {
                    adapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
            // The bid task runs in the given scope, so this call returns without waiting for it to
            // finish.
            10 -> {
                val scope = data as CoroutineScope
                val manager = arg as AdCacheManager
                scope.launch {
                    BidTaskCoroutine(manager, 3).run()
                }
            }
            11 -> {
                val session = arg as OmSession
                val adAdapter = data as AuctionManager
                val adCoroutine = adAdapter.callbacks
                adCoroutine.eventListener?.let {
                    val v = AdEvent.OM_SUCCESS
                    val record = session.record
                    it.onEvent(
                        v,
                        record,
                        null
                    )
                }
            }
            else -> {
                // Handles mode 12 and any unlisted mode. An empty adId leads to a plain preLoad;
                // otherwise the id is used as a token. The non-null assertion throws
                // NullPointerException when the adapter has no splash handler.
                val adId = data as String
                val adapter = arg as SplashAdAdapter
                val splashHandler = adapter.splashHandler!!
                if (TextUtils.isEmpty(adId)) {
                    splashHandler.preLoad()
                } else {
                    splashHandler.preLoadByToken(adId)
                }
            }
        }
    }
}
