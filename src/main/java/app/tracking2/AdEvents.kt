/*
 * Builds ad telemetry events as Gson objects with short keys, a timestamp and usually the app id,
 * and forwards them through sendEvent, which hands them to ConnectionPool only while
 * AppContext.platformManager is set. Around this sit helpers for other concerns: parsing a model
 * config from org.json and preparing its file on disk, validating header names and values before
 * building OkHttp Headers, assembling an AdRepository from resolved components, working out an ad
 * cooldown, and mapping throwables to ApiException. The functions keep no state between calls
 * except the two top-level nullable flags at the end.
 */
package app.tracking2

import ads.mediator.ContentViewWrapper
import ads.mediator.InterstitialAdHandler
import ads.mediator.TaggedHolder
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider.Factory as h0_2
import app.ads5.AdInfo2
import app.ads5.AdInfo
import app.ads5.AdService
import app.ads5.AdSlotHolder
import app.ads5.toCode
import app.ads5.AppContext
import app.ads6.AdUtils
import app.airquality.StateTransform
import app.config.RemoteConfigEntry
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as CoroutineFrame
import app.di.ComponentImpl
import app.di.ScopedComponent
import app.diagnostics.ErrorLogger
import com.facebook.appevents.internal.FileDownloadTask as DownloadTask
import app.enums.ConnectionPool
import app.errors.ApiException
import app.flags.FeatureFlags
import app.host.ComponentBuilder
import app.lifecycle.AdRepository
import app.lifecycle.ComponentInterface
import app.lifecycle.SessionInterface
import app.ml.ModelConfig
import app.ml.ModelConfigParser
import app.ml.ModelStorage
import app.http.HttpException
import okhttp3.Headers
import app.net.util.HttpUtils
import app.network.PermissionUtils
import app.report.ReportDispatcher
import app.settings.AppSettings
import app.ui.Session
import app.util2.StoreUtils
import com.facebook.appevents.internal.FileDownloadTask
import app.ml.ModelFilesListener
import com.google.gson.JsonObject
import com.lorlerio.dailyalert.App
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject

/**
 * The price is divided by 1000 and rounded HALF_UP to 9 decimals before conversion to double, so a
 * price of 2.5 is sent as 0.0025. A null networkInfo sends 0 for its network type.
 */
fun logPingBack(pingType: Int, adInfo: AdInfo2, source: String) {
    val data = JsonObject().apply {
        addProperty("iq2p", "ping_back_v2")
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("wb9w", AppContext.appId)
        addProperty("u20r", adInfo.adInstanceId)
        addProperty("bfi4", adInfo.format)
        addProperty("ovqi", adInfo.networkId)
        addProperty("lsfy", adInfo.networkId)
        addProperty("o8wt", adInfo.placementId)
        addProperty("ncxm", adInfo.sequence)
        addProperty("zbu4", source)
        addProperty("ybsr", BigDecimal(adInfo.price).divide(BigDecimal(1000), 9, RoundingMode.HALF_UP).toDouble())
        addProperty("hh77", pingType)
        addProperty("yjci", parseIadPubId(adInfo.iadPubId))
        addProperty("fw23", adInfo.networkInfo?.networkType ?: 0)
    }
    sendEvent(data)
}

/**
 * Carries the same ad identity fields as the other AdInfo2 events, plus the measured duration and
 * result code; it has no placement, sequence or price.
 */
fun logInstanceRequestResult(durationMs: Long, resultCode: Int, adInfo: AdInfo2, source: String) {
    val data = JsonObject().apply {
        addProperty("iq2p", "instance_request_result")
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("wb9w", AppContext.appId)
        addProperty("u20r", adInfo.adInstanceId)
        addProperty("bfi4", adInfo.format)
        addProperty("ovqi", adInfo.networkId)
        addProperty("lsfy", adInfo.networkId)
        addProperty("bkp0", durationMs)
        addProperty("rayq", resultCode)
        addProperty("yjci", parseIadPubId(adInfo.iadPubId))
        addProperty("zbu4", source)
    }
    sendEvent(data)
}

fun logCreativeBundle(
    adInfo: AdInfo,
    source: String,
    networkId: Int,
    format: Int,
    sequence: Int?,
    price: Double,
    isPreloaded: Boolean
) {
    // The CTA counts as valid only when it is non-empty and not the literal text "null" in any
    // case. The bundle is skipped when there is neither a valid CTA nor an image URL.
    val cta = adInfo.callToAction
    val ctaValid = !cta.isNullOrEmpty() && !"null".equals(cta, ignoreCase = true)
    if (!ctaValid && adInfo.imageUrl.isEmpty()) return

    // Any exception inside, including a null sequence hitting the !! below, is swallowed here, so
    // neither event is sent.
    runCatching {
        val data = JsonObject().apply {
            addProperty("iq2p", "creative_bundle")
            addProperty("bfi4", format)
            addProperty("ovqi", networkId)
            if (ctaValid) {
                addProperty("anro", AdService.encryptAes(cta))
            }
            addProperty("phcm", AdService.encryptAes(price.toString()))
            // Preloaded creatives are tagged 1 and all others 2.
            addProperty("gmh4", if (isPreloaded) 1 else 2)
            addProperty("zbu4", source)
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("ncxm", sequence!!)
            // First candidate that passes the filter is hashed.
            val filter = StateTransform(15)
            val hashSource = adInfo.title?.takeIf { filter.invoke(it) as Boolean }
                ?: adInfo.description?.takeIf { filter.invoke(it) as Boolean }
                ?: adInfo.advertiser?.takeIf { filter.invoke(it) as Boolean }
                ?: adInfo.iconUrl?.takeIf { filter.invoke(it) as Boolean }
            hashSource?.let { addProperty("lecg", AdUtils.md5Hex(it)) }
        }
        // The whole AdInfo JSON is encrypted and sent as a second, separate event, tagged with the
        // same source.
        val contentData = JsonObject().apply {
            addProperty("iq2p", "creative_content")
            addProperty("content", AdService.encryptAes(adInfo.toJson().toString()))
            addProperty("zbu4", source)
        }
        // Each event checks platformManager on its own, so both go out only when it is set.
        AppContext.platformManager?.let {
            ConnectionPool.send(data)
        }
        AppContext.platformManager?.let {
            ConnectionPool.send(contentData)
        }
    }
}

/**
 * Events are dropped without error while AppContext.platformManager is null. Its value is only
 * tested, never used.
 */
fun sendEvent(json: JsonObject) {
    AppContext.platformManager?.let {
        ConnectionPool.send(json)
    }
}

fun logShouldShow(iadPubId: String, placement: String, formatCode: Int) {
    // Picks the slot holder from the format code and converts it with toCode for this publisher
    // id. For example, code 3 uses interstitialSlot, and any unlisted code sends 0.
    val slotCode = when (formatCode) {
        10 -> AdSlotHolder.feedSlot.toCode(iadPubId)
        1 -> AdSlotHolder.splashSlot.toCode(iadPubId)
        2 -> AdSlotHolder.rewardSlot.toCode(iadPubId)
        3 -> AdSlotHolder.interstitialSlot.toCode(iadPubId)
        4 -> AdSlotHolder.nativeSlot.toCode(iadPubId)
        5 -> AdSlotHolder.bannerSlot.toCode(iadPubId)
        else -> 0
    }
    val data = JsonObject().apply {
        addProperty("iq2p", "should_show")
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("wb9w", AppContext.appId)
        addProperty("ovqi", formatCode)
        addProperty("lsfy", formatCode)
        addProperty("o8wt", placement)
        addProperty("jxb8", slotCode)
        addProperty("yjci", parseIadPubId(iadPubId))
    }
    sendEvent(data)
}

fun reportAdEvent(eventName: String, extraInfo: String?, checkPermission: Boolean) {
    // The payload exists only when extraInfo is non-null and non-empty. Otherwise null is passed
    // to reportEvent.
    val eventMap = extraInfo
        ?.takeIf { !TextUtils.isEmpty(it) }
        ?.let { info ->
            JsonObject().apply {
                addProperty("i0so", info)
                val type: String? = null
                if (!TextUtils.isEmpty(type)) {
                    addProperty("r9g2", type)
                }
            }
        }
    // The permission flag is added only when a payload exists: 0 when granted and 1 when not.
    if (checkPermission && eventMap != null) {
        val granted = PermissionUtils.isGranted(App.appContext)
        eventMap.addProperty("t6vo", if (granted) 0 else 1)
    }
    ReportDispatcher.instance.reportEvent(eventName, eventMap, 0L, true)
}

/**
 * Joins pairs as key=value separated by commas, so [("a","1"),("b","2")] gives "a=1,b=2". An empty
 * list still adds an empty string, while a null list adds no i0so field.
 */
fun logAdTest(testTag: String, pairs: List<Pair<String, String>>?) {
    val data = JsonObject().apply {
        addProperty("iq2p", "ad_test")
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("dpvt", testTag)
        if (pairs != null) {
            val builder = buildString {
                for ((key, value) in pairs) {
                    append(key).append('=')
                    append(value).append(',')
                }
            }
            // The loop leaves a trailing comma after every pair, and this removes the last one.
            val result = if (builder.endsWith(",")) {
                builder.substring(0, builder.length - 1)
            } else {
                builder
            }
            addProperty("i0so", result)
        }
    }
    sendEvent(data)
}

/**
 * Removes every "IAD_PUB_" occurrence and parses the rest, so "IAD_PUB_42" gives 42. Anything that
 * does not parse as an Int, such as "abc", gives 0.
 */
fun parseIadPubId(iadPubId: String): Int {
    return runCatching { iadPubId.replace("IAD_PUB_", "").toInt() }.getOrElse { 0 }
}

/**
 * Uses the same fields and price scaling as logPingBack, plus the show result code, but without
 * the network type.
 */
fun logShowResult(resultCode: Int, adInfo: AdInfo2, source: String) {
    val data = JsonObject().apply {
        addProperty("iq2p", "show_result")
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("wb9w", AppContext.appId)
        addProperty("u20r", adInfo.adInstanceId)
        addProperty("bfi4", adInfo.format)
        addProperty("ovqi", adInfo.networkId)
        addProperty("lsfy", adInfo.networkId)
        addProperty("o8wt", adInfo.placementId)
        addProperty("ncxm", adInfo.sequence)
        addProperty("zbu4", source)
        addProperty("rayq", resultCode)
        addProperty("ybsr", BigDecimal(adInfo.price).divide(BigDecimal(1000), 9, RoundingMode.HALF_UP).toDouble())
        addProperty("yjci", parseIadPubId(adInfo.iadPubId))
    }
    sendEvent(data)
}

/**
 * Sent before a show and carries only the identity fields: no source, price or result.
 */
fun logShowRequest(adInfo: AdInfo2) {
    val data = JsonObject().apply {
        addProperty("iq2p", "show_request")
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("wb9w", AppContext.appId)
        addProperty("u20r", adInfo.adInstanceId)
        addProperty("bfi4", adInfo.format)
        addProperty("ovqi", adInfo.networkId)
        addProperty("lsfy", adInfo.networkId)
        addProperty("o8wt", adInfo.placementId)
        addProperty("yjci", parseIadPubId(adInfo.iadPubId))
    }
    sendEvent(data)
}

/**
 * Returns null for null input or when any required key is missing or has the wrong type, because
 * getString, getInt and getJSONArray throw and the outer catch returns null. rules_uri is optional
 * and defaults to null.
 */
fun parseModelConfig(json: JSONObject?): ModelConfig? {
    if (json == null) return null
    return try {
        val useCase = json.getString("use_case")
        val assetUri = json.getString("asset_uri")
        val rulesUri = json.optString("rules_uri", null)
        val versionId = json.getInt("version_id")
        val parser = ModelConfigParser
        val jsonArray = json.getJSONArray("thresholds")
        // Crash-shielded parsing; entries that can't be read stay 0.
        val thresholds: FloatArray? = if (!ErrorLogger.isObjectCrashing(ModelConfigParser::class.java)) {
            try {
                if (!ErrorLogger.isObjectCrashing(parser) && jsonArray != null) {
                    try {
                        // The array is sized to the JSON length, so skipped entries keep their
                        // default 0f and the positions stay aligned.
                        val values = FloatArray(jsonArray.length())
                        for (i in 0 until jsonArray.length()) {
                            try {
                                values[i] = jsonArray.getString(i).toFloat()
                            } catch (e: JSONException) {
                            }
                        }
                        values
                    } catch (e: Throwable) {
                        ErrorLogger.handleThrowable(parser, e)
                        null
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                ErrorLogger.handleThrowable(ModelConfigParser::class.java, e)
                null
            }
        } else {
            null
        }
        ModelConfig(
            useCase = useCase,
            assetUri = assetUri,
            rulesUri = rulesUri,
            versionId = versionId,
            thresholds = thresholds
        )
    } catch (e: Exception) {
        null
    }
}

/**
 * Names must be non-empty and contain only '!'..'~', which is printable ASCII without space. A
 * space at index 3 fails with a message showing 0x20.
 */
fun checkHeaderName(name: String) {
    require(name.isNotEmpty()) { "name is empty" }
    name.indices.forEach { i ->
        val c = name[i]
        require(c in '!'..'~') {
            HttpUtils.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
        }
    }
}

/**
 * Values may contain tab plus ' '..'~'. When HttpUtils.allowsEmptyValue(name) is false, the error
 * message also includes the offending value.
 */
fun checkHeaderValue(value: String, name: String) {
    value.indices.forEach { i ->
        val c = value[i]
        require(c == '\t' || c in ' '..'~') {
            HttpUtils.format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                    if (HttpUtils.allowsEmptyValue(name)) "" else ": $value"
        }
    }
}

/**
 * Deletes stored files for this use case whose names do not start with "<useCase>_<version>". With
 * use case "m" and version 3, "m_2" is removed but "m_3" and "m_30" are kept.
 */
fun prepareModelFiles(master: ModelConfig, slaves: ArrayList<*>) {
    val useCase = master.useCase
    val directory = ModelStorage.directory()

    val version = master.versionId
    if (directory != null) {
        val children = directory.listFiles()
        if (!children.isNullOrEmpty()) {
            val prefix = "${useCase}_$version"
            children.forEach { file ->
                val name = file.name
                if (name.startsWith(useCase) && !name.startsWith(prefix)) {
                    file.delete()
                }
            }
        }
    }

    val fileName = "${master.useCase}_${master.versionId}"
    val multiListener = ModelFilesListener(slaves)
    val url = master.assetUri
    val targetFile = File(ModelStorage.directory(), fileName)
    // Downloads only when an asset URI exists and the target file is absent. Otherwise the
    // listener built from slaves is told right away with the target file, whether or not that file
    // exists.
    if (url != null && !targetFile.exists()) {
        DownloadTask(url, targetFile, multiListener).execute()
    } else {
        multiListener.onComplete(targetFile)
    }
}

/**
 * Resolves the component through FeatureFlags and builds its registry. The secondary entry becomes
 * the config and the primary entry becomes the holder, and a mismatched type throws
 * ClassCastException.
 */
fun provideAdRepository(componentBuilder: ComponentBuilder, viewModelStore: h0_2): AdRepository {
    val component = FeatureFlags.resolve(ComponentInterface::class.java, componentBuilder) as ComponentInterface
    val holder = (component as ComponentImpl).buildRegistry()
    val config = holder.secondary as RemoteConfigEntry
    return AdRepository(config, viewModelStore, holder.primary as TaggedHolder)
}

/**
 * Follows the same steps as provideAdRepository, but the holder comes from the session-scoped
 * component's owner through tryAcquire.
 */
fun provideAdRepositoryFromSession(session: Session, viewModelStore: h0_2): AdRepository {
    val component = FeatureFlags.resolve(SessionInterface::class.java, session) as SessionInterface
    val holder = (component as ScopedComponent).owner.tryAcquire()
    val config = holder.secondary as RemoteConfigEntry
    return AdRepository(config, viewModelStore, holder.primary as TaggedHolder)
}

/**
 * Play Store installs use the fullscreen setting (default 35 s) when the interstitial network
 * matches, a fixed 60 s when the reward network matches, and otherwise the interstitial setting
 * (default 3600 s). Other installs use the "other" setting (default 60 s). A Play install with a
 * matching interstitial network and no fullscreen setting gives 35 × 1000 = 35000 ms.
 */
fun getCacheTimeoutMillis(): Long {
    StoreUtils.getSimCountry()
    val context: Context = App.appContext
    val installedFromPlayStore = StoreUtils.isFromPlayStore(com.lorlerio.dailyalert.App.appContext)

    // Cooldown in seconds; a configured 0 falls back to the default.
    val seconds = if (!installedFromPlayStore) {
        AppSettings.adOtherCdTimeS?.takeIf { it != 0 } ?: 60
    } else {
        when {
            StoreUtils.matchesInterstitialNetwork() ->
                AppSettings.adFullscreenCdTimeS?.takeIf { it != 0 } ?: 35
            StoreUtils.matchesRewardNetwork() -> 60
            else ->
                AppSettings.adInterstitialCdTimeS?.takeIf { it != 0 } ?: 3600
        }
    }

    return seconds * 1000L
}

fun isEnabled(): Boolean {
    return LatLng2.enabled
}


/**
 * Rethrows VM errors, ThreadDeath, interruption, linkage errors and coroutine cancellation so
 * catch-all handlers do not hide them. Any other throwable returns normally for the caller to
 * handle.
 */
inline fun Throwable.rethrowIfFatal() {
    when (this) {
        is VirtualMachineError,
        is ThreadDeath,
        is InterruptedException,
        is LinkageError,
        is CancellationException -> throw this
    }
}
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
fun headersOf(vararg namesAndValues: String?): Headers {
    // An odd count fails early, because the pair loop below reads i + 1.
    require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

    // Make a defensive copy and check for nulls.
    val namesAndValues = namesAndValues.clone() as Array<String?>
    for (i in namesAndValues.indices) {
        requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
        // Names and values are trimmed before validation, so " json " is checked and stored as
        // "json".
        namesAndValues[i] = namesAndValues[i]
            ?.trim()
    }
    // Check if the headers are valid.
    for (i in namesAndValues.indices step 2) {
        val name = namesAndValues[i]
        val value = namesAndValues[i + 1]
        checkHeaderName(name!!)
        checkHeaderValue(value!!, name)
    }
    // requireNoNulls only converts the array type here, since every element was already checked as
    // non-null above.
    return Headers.headersOf(*namesAndValues.requireNoNulls())
}


// Intentionally empty hook.
fun requireFrame(frame: CoroutineFrame) {}

/**
 * Reads one attribute from the Animation_Activity style and returns -1 when it is not defined. The
 * TypedArray is recycled only after getResourceId, because reading from it after recycle is not
 * allowed.
 */
fun resolveResourceId(context: Context, attr: Int): Int {
    val styledAttributes =
        context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = styledAttributes.getResourceId(0, -1)
    styledAttributes.recycle()
    return resourceId
}




/**
 * The checks run in order and the first match wins: an ApiException is returned as-is, then
 * IOException, HttpException and any other throwable are wrapped with their message or a fixed
 * fallback.
 */
fun Throwable.toApiError(): ApiException {

    if (this is ApiException) {
        return this
    }

    if (this is IOException) {
        return ApiException(this.message ?: "Network Error")
    }

    if (this is HttpException) {
        // Only a failed response carries an error body worth reporting.
        val errorBody = this.response
            ?.takeUnless { it.rawResponse.isSuccessful() }
            ?.errorBody
        if (errorBody != null) {
            // use closes the error body after it is read into a string.
            return ApiException(errorBody.use { it.string() }!!)
        }
        return ApiException(this.message ?: "Server Error")
    }

    return ApiException(this.message ?: "Unknown Error")
}




/**
 * Wraps the inflater in a ContentViewWrapper created with the constant 4.
 */
fun Activity.wrapWithViewInflater(viewInflater: Function1<*, *>): ContentViewWrapper {
    return ContentViewWrapper(4, viewInflater)
}

/** Cached from the stored install channel (data3): a DT / Aura channel, where Meta ads stay off. */
@JvmField var debugFlag: Boolean? = null

/** Cached from data3: an AppLovin channel (its ready session is preferred). */
@JvmField var sendFlag: Boolean? = null

/** logAdTest with the parameters as a map (Java callers build it with ArrayUtils.toMap). */
fun logAdTest(testTag: String, params: Map<String, String>?) = logAdTest(testTag, params?.toList())
