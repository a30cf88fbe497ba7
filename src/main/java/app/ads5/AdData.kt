/*
 * Runs one ad load session for a single AdInfo2 and reports its outcome, price, show, click and
 * close. start goes through checkPlatform to the platform handler. startLoading checks
 * connectivity, arms a timeout, builds request params and passes them to the subclass's sendEvent.
 * Subclasses then report back through onSuccess, fail, handleResponse or handlePrice, and later
 * through reportShow, reportClick and reportClose, each of which logs, notifies callback and often
 * posts a main-thread coroutine. state (OM_NONE, then OM_PENDING, then OM_SUCCESS or OM_FAILED)
 * decides which outcome callbacks fire, and release stops both timers before the subclass cleanup
 * chain.
 */
package app.ads5

import android.content.Context
import android.net.ConnectivityManager
import app.enums.ConnectionPool
import app.ads.AdInfo
import app.ads5.AdInfo2
import app.tracking2.*
import app.weather.callback.AlertListener
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.Timer
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ratio only affects the request when it is above 0 (see startLoading), and callback receives
 * every outcome and lifecycle notification.
 */
abstract class AdData(@JvmField val adInfo: AdInfo2, @JvmField val ratio: Double, @JvmField val callback: AdListener2) {

    /**
     * fail acts only while this is OM_PENDING, so a second failure or a failure after success is
     * reported once at most.
     */
    @JvmField
    var state: AdState = AdState.OM_NONE
    /**
     * Set by reportShow; reportClick and reportClose subtract it from now, so without a prior show
     * their durations are measured from 0.
     */
    var showStartTime: Long = 0
    /**
     * Stamped after the network check; onSuccess and fail turn the elapsed time into whole
     * seconds, e.g. 3 999 ms gives 3.
     */
    var requestTime: Long = 0
    /**
     * Armed only by startLoading; onSuccess, fail, release and the unsupported-platform path
     * cancel it and set it to null.
     */
    var timeoutTimer: Timer? = null
    @JvmField var pollTimer: Timer? = null

    /**
     * Stays 0 until onSuccess, and isExpired treats 0 as never expired.
     */
    var successTime: Long = 0

    /**
     * 50 minutes, 3 000 000 ms; init and setQuality raise it to 230 minutes when format is 5 and
     * platform, or quality, is 4.
     */
    var expiryMs: kotlin.Long = TimeUnit.MINUTES.toMillis(50)

    /**
     * 20 000 ms before TimeoutTask runs.
     */
    val timeoutMs: kotlin.Long = TimeUnit.SECONDS.toMillis(20)
    @JvmField val retryDelayMs: kotlin.Long = TimeUnit.SECONDS.toMillis(5)
    /**
     * Random per session; its string ties together every log call, the request params and the
     * click and close events.
     */
    val sessionId: UUID = UUID.randomUUID()

    /**
     * Read inside main-thread coroutines, so the value at the time the coroutine runs is used.
     */
    @JvmField var listener: AlertListener? = null

    val record: AdInfo get() = eventData

    /**
     * Built once from adInfo; later price and quality changes are copied in by updatePrice(…,
     * eventData), setQuality and handleResponse.
     */
    @JvmField
    val eventData: AdInfo = AdInfo(
        adInfo.price,
        adInfo.format,
        adInfo.platform,
        adInfo.quality,
        adInfo.unitId
    )

    /**
     * With no handler for the platform id, the session fails at once: the timeout is cleared,
     * state becomes OM_FAILED, and -10003 goes straight to callback.onAdReady without the
     * request-result log that fail writes.
     */
    fun checkPlatform() {
        val platformId = adInfo.platform
        val adapter = AdManager.getHandler(platformId)
        if (adapter != null) {
            adapter.runWhenReady(SdkInitCallback(this, 1))
        } else {
            timeoutTimer?.cancel()
            timeoutTimer = null
            state = AdState.OM_FAILED
            callback.onAdReady(
                this,
                adInfo,
                -10003,
                "ERROR_NOT_SUPPORTED_PLATFORM"
            )
        }
    }

    /**
     * Leaves state and the timeout untouched; it only stops polling, logs a show result of 0,
     * notifies onAdError and posts AdLoadCoroutine with the same code and message.
     */
    fun reportError(code: Int, message: String) {
        cancelPoll()
        logShowResult(0, adInfo, sessionId.toString())
        callback.onAdError(code, adInfo, message)
        GlobalScope.launch(
            context = Dispatchers.Main,
            block = AdLoadCoroutine(this, code, message, null).asBlock()
        )
    }

    fun startLoading() {
        state = AdState.OM_PENDING
        // A missing context, no active network, or any exception during the lookup counts as
        // offline.
        val network = SdkGlobals.getAppContext()?.let { ctx ->
            try {
                val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                cm.getActiveNetworkInfo()?.isAvailable == true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false
        if (!network) {
            // state was just set to OM_PENDING, so fail logs the result and calls back.
            fail(-10001, "ERROR_NO_NETWORK")
            return
        }
        requestTime = System.currentTimeMillis()
        if (state === AdState.OM_PENDING) {
            // Any earlier timer is cancelled first, so repeated calls never leave two timeouts
            // running.
            timeoutTimer?.cancel()
            timeoutTimer = null
            timeoutTimer = Timer().apply {
                schedule(
                    TimeoutTask(
                        this@AdData,
                        0
                    ),
                    timeoutMs
                )
            }
        }
        val param = paramsOf(
            "B6LXTII9w",
            "",
            "B9Ad5oOFD",
            ""
        ).apply {
            put("foTIHCLN", "")
            adInfo.extra?.value?.let { put("B6LXTII9w", it) }
            if (adInfo.customData.isNotEmpty()) put("data1", adInfo.customData)
            // Example: ratio 0.123 gives ceil(12.3) = 13, stored as "13" alongside the raw
            // "0.123"; a ratio of 0 or less keeps the empty defaults.
            if (ratio > 0) {
                put("B9Ad5oOFD", ceil(100*ratio).toInt().toString())
                put("foTIHCLN", ratio.toString())
            }
            // Platform 6 is the only case where the AdInfo2 object itself goes into the params.
            if (adInfo.platform == 6) put("ad_info", adInfo)
            put("yjci", adInfo.placementId)
            put(
                "strategy",
                SdkGlobals.getCachedAd(adInfo.placementId)?.strategy ?: "0"
            )
            put("zbu4", sessionId.toString())
        }
        // The subclass performs the actual request with the finished map.
        sendEvent(param)
    }

    abstract fun sendEvent(params: HashMap<String, Any>)

    /**
     * Example: with success at t and the default expiry, the result turns true at t + 3 000 000
     * ms, since the test is >=.
     */
    open fun isExpired(): Boolean =
        successTime > 0L && System.currentTimeMillis() - successTime >= expiryMs

    fun cancelPoll() {
        pollTimer?.cancel()
        pollTimer = null
    }

    /** Stops the session's timers; subclasses also free their network ad. */
    open fun release() {
        cancelPoll()
        timeoutTimer?.cancel()
        timeoutTimer = null
        reset()
    }

    /** The session's network adapter, as the base keeps it (AdLoadController clears it with its own). */
    @JvmField var adAdapter: Any? = null

    /**
     * The session's own part of [release], which the Java sessions override under one of three names
     * (BannerAdLoader reset, AdLoadController onPrepare, InterstitialLoader / ExpressLoader cancel).
     */
    open fun reset() = onPrepare()

    open fun onPrepare() = cancel()

    /**
     * This is the end of the reset → onPrepare → cancel chain and does nothing, so a session that
     * overrides none of the three frees only its timers.
     */
    open fun cancel() {}

    /**
     * Logs result 1 and stamps successTime. From OM_PENDING it calls onAdRewarded; from any other
     * state, including OM_FAILED after a timeout, it still sets OM_SUCCESS but calls
     * onAdImpression.
     */
    fun onSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val duration = (System.currentTimeMillis() - requestTime) / 1000
        logInstanceRequestResult(duration, 1, adInfo, sessionId.toString())
        successTime = System.currentTimeMillis()
        if (state == AdState.OM_PENDING) {
            state = AdState.OM_SUCCESS
            callback.onAdRewarded(this, adInfo)
        } else {
            state = AdState.OM_SUCCESS
            callback.onAdImpression(this)
        }
    }

    /**
     * Outside OM_PENDING only the timer is cleared, so late or duplicate failures are not
     * reported.
     */
    fun fail(code: Int, message: String) {
        timeoutTimer?.cancel()
        timeoutTimer = null
        if (state == AdState.OM_PENDING) {
            val duration = (System.currentTimeMillis() - requestTime) / 1000
            logInstanceRequestResult(duration, 0, adInfo, sessionId.toString())
            state = AdState.OM_FAILED
            callback.onAdReady(this, adInfo, code, message)
        }
    }

    /**
     * Posts to the main thread and does nothing there if listener is null.
     */
    fun notifyStatus(statusCode: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onFrostAlert(eventData)
        }
    }

    /**
     * Copies the response's type into quality on both records and applies its price. It then pings
     * back, keeps a per-unit price average for platform 4, calls onAdShown and posts
     * AdActionCoroutine with 8.
     */
    fun handleResponse(ai: EcpmInfo) {
        when (this) {
            is InterstitialLoader -> {

            }
            is BannerAdAdapter -> {

            }
        }
        val quality = ai.type
        adInfo.quality = quality
        eventData.quality = quality
        adInfo.updatePrice(ai.price, eventData)
        val type = adInfo.platform
        // The pingback flag is 1 only for platform 4 with bidding; every other case sends 0.
        if (type == 4 && !adInfo.bidding) {
            logPingBack(0, adInfo, sessionId.toString())
        } else if (type == 4) {
            logPingBack(1, adInfo, sessionId.toString())
        } else {
            logPingBack(0, adInfo, sessionId.toString())
        }
        if (type == 4) {
            // price samples per unit: in memory first, then the stored copy, else a new one
            val unitId = adInfo.unitId
            var averager = PersistentDoubleCache.cache[unitId]
            if (averager == null) {
                averager = if (SdkGlobals.getAppContext() != null) {
                    val stored = KvPrefs.getString("B6AfckPgK" + unitId)
                    JsonUtils.gson.fromJson(stored ?: "", EcpmAverager::class.java)
                } else {
                    null
                }
                if (averager == null) {
                    averager = EcpmAverager(unitId)
                    // Only a newly created averager is saved here; one loaded from storage is just
                    // cached.
                    PersistentDoubleCache.saveValue(unitId, averager)
                }
                PersistentDoubleCache.cache[unitId] = averager
            }
            // The sample is added after the averager is cached, so the cached object carries it.
            averager.addSample(ai.price)
        }
        callback.onAdShown(this)
        GlobalScope.launch(
            context = Dispatchers.Main,
            block = { AdActionCoroutine(8, ai, this@AdData).run() }
        )
    }

    /**
     * Unlike handleResponse, this leaves quality alone, always pings back with 0, keeps no average
     * and posts NotifyShowCoroutine with the price.
     */
    fun handlePrice(price: Double) {
        when (this) {
            is InterstitialLoader -> {

            }
            is BannerAdAdapter -> {

            }
        }
        adInfo.updatePrice(price, eventData)
        logPingBack(0, adInfo, sessionId.toString())
        callback.onAdShown(this)
        GlobalScope.launch(
            context = Dispatchers.Main,
            block = NotifyShowCoroutine(this, price, null).asBlock()
        )
    }

    /**
     * The expiry is only ever raised here, never set back to 50 minutes.
     */
    fun setQuality(pr: Int) {
        adInfo.quality = pr
        eventData.quality = pr
        if (adInfo.format == 5 && pr == 4) expiryMs = TimeUnit.MINUTES.toMillis(230)
    }

    /**
     * Stamps the show time that click and close measure from, stops polling, logs show result 1,
     * calls onAdClicked2 and posts ReportCoroutine with 2.
     */
    fun reportShow() {
        showStartTime = System.currentTimeMillis()
        cancelPoll()
        logShowResult(1, adInfo, sessionId.toString())
        callback.onAdClicked2(this, adInfo)
        GlobalScope.launch(
            context = Dispatchers.Main,
            block = ReportCoroutine(this, null, 2).asBlock()
        )
    }

    /**
     * Sends an ad_click event with time since show and since success, and records this ad and the
     * click time in SdkGlobals. Nothing is tracked unless SdkGlobals.platformManager is set.
     */
    fun reportClick() {
        val showDuration = System.currentTimeMillis() - showStartTime
        SdkGlobals.initTime = System.currentTimeMillis()
        SdkGlobals.adListener = adInfo
        val sessionStr = sessionId.toString()
        val reqFirst = System.currentTimeMillis() - successTime
        val t1 = System.currentTimeMillis()
        val appId = SdkGlobals.appId
        val bc = adInfo.adId
        val prf = adInfo.format
        val dt = adInfo.label
        val pr = adInfo.quality
        val yjci = adInfo.placementId
        val result = JsonObject()
        result.addProperty("iq2p", "ad_click")
        result.addProperty("timestamp", t1)
        result.addProperty("wb9w", appId)
        result.addProperty("u20r", bc)
        result.addProperty("bfi4", adInfo.platform)
        result.addProperty("ovqi", prf)
        result.addProperty("lsfy", prf)
        result.addProperty("o8wt", dt)
        result.addProperty("ncxm", pr)
        result.addProperty("yjci", parseIadPubId(yjci))
        result.addProperty("mpuu", showDuration)
        result.addProperty("ufwc", reqFirst)
        result.addProperty("zbu4", sessionStr)
        if (SdkGlobals.platformManager != null) {
            ConnectionPool.track(result)
        }
        // Example: a show at 10 000 ms and a click at 11 200 ms give 1 200 < 2 500, so
        // ad_show_click is sent too, without the session key.
        if (showDuration < 2500L) {
            val t1b = System.currentTimeMillis()
            val appIdB = SdkGlobals.appId
            val prfB = adInfo.format
            val dtB = adInfo.label
            val prB = adInfo.quality
            val yjciB = adInfo.placementId
            val resultB = JsonObject()
            resultB.addProperty("iq2p", "ad_show_click")
            resultB.addProperty("timestamp", t1b)
            resultB.addProperty("wb9w", appIdB)
            resultB.addProperty("u20r", adInfo.adId)
            resultB.addProperty("bfi4", adInfo.platform)
            resultB.addProperty("ovqi", prfB)
            resultB.addProperty("lsfy", prfB)
            resultB.addProperty("o8wt", dtB)
            resultB.addProperty("ncxm", prB)
            resultB.addProperty("yjci", parseIadPubId(yjciB))
            resultB.addProperty("agto", showDuration)
            if (SdkGlobals.platformManager != null) {
                ConnectionPool.track(resultB)
            }
        }
        // Posts ReportCoroutine with 1, where reportShow uses 2.
        GlobalScope.launch(
            context = Dispatchers.Main,
            block = ReportCoroutine(this, null, 1).asBlock()
        )
    }

    /**
     * Sends an ad_close event with close_time measured from the show, then calls
     * callback.setAdInfo and posts onHeatAlert to the main thread.
     */
    fun reportClose(reason: Int) {
        val duration = System.currentTimeMillis() - showStartTime
        val sessionStr = sessionId.toString()
        val t1 = System.currentTimeMillis()
        val appId = SdkGlobals.appId
        val bc = adInfo.adId
        val prf = adInfo.format
        val dt = adInfo.label
        val pr = adInfo.quality
        val yjci = adInfo.placementId
        val result = JsonObject()
        result.addProperty("iq2p", "ad_close")
        result.addProperty("timestamp", t1)
        result.addProperty("wb9w", appId)
        result.addProperty("u20r", bc)
        result.addProperty("bfi4", adInfo.platform)
        result.addProperty("ovqi", prf)
        result.addProperty("lsfy", prf)
        result.addProperty("o8wt", dt)
        result.addProperty("ncxm", pr)
        result.addProperty("yjci", parseIadPubId(yjci))
        result.addProperty("close_time", duration)
        result.addProperty("zbu4", sessionStr)
        if (SdkGlobals.platformManager != null) {
            ConnectionPool.track(result)
        }
        callback.setAdInfo(adInfo)
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onHeatAlert(eventData)
        }
    }

    /** Starts the load: the platform's SDK is made ready first (see [checkPlatform]). */
    fun start() = checkPlatform()

    /**
     * Runs after every property initializer above, so the expiry override survives and eventData
     * already exists for updatePrice.
     */
    init {
        val price = adInfo.price
        val format = adInfo.format
        val platform = adInfo.platform
        if (format == 5 && platform == 4) {
            expiryMs = TimeUnit.MINUTES.toMillis(230)
        }
        adInfo.consumed = false
        adInfo.updatePrice(price, eventData)
    }
}
