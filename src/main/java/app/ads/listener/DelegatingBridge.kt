/*
 * Routes callbacks from several ad SDKs, image-loader factories and content-info builders to a
 * single untyped delegate, chosen for each instance by an integer kind. Each constructor sets kind
 * and delegate together. Most callbacks then cast the delegate to the type that kind implies, so
 * an instance only serves the interfaces its delegate matches, and a call meant for another kind
 * usually fails with ClassCastException. For ad sessions, kind 19 routes events to a
 * PrimaryAdAdapter and most other kinds to a SecondaryAdAdapter, while kinds 9 and 16 forward
 * show, close and error events to a ForwardingAdListener. The reward-video callbacks also add and
 * remove unit ids in the shared ReadyAdRegistry as loads, shows and failures arrive. The companion
 * builds cache file names, which writeTempCacheFile then fills inside the directory from
 * networkCacheDir.
 */
package app.ads.listener

import ad.AdInstance
import ad.AdResponse
import ad.AdUnit

import app.ads5.BaseAdapter as AdAdapter
import adapter.WrappedLoader

import bidding.AdStateListener
import bidding.BidListener

import common.CacheProvider
import common.Conversions

import content.ContentInfoBuilders

import coroutines.AppScope
import coroutines.CoroutineLauncher as Launcher

import dispatch.DispatcherHolder as MainContext

import display.DisplayCallback

import error.ErrorInfo

import event.EventSink

import format.ValueFormatter

import fragment.FragmentCallback
import fragment.HostedFragment

import holder.LegacyController

import loader.FactoryLoader
import loader.IndexedLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderSettings
import loader.MultiLoaderFactory
import loader.ProviderBinding
import loader.ResourceIdLoader
import loader.UriFetcherFactory

import mediation.AdPayload
import mediation.AdapterJob
import app.ads5.BannerAdapter2 as BannerAdapter
import app.ads5.AdData as BaseAdAdapter
import mediation.LoadPolicy
import app.ads5.LossReason
import app.ads5.AdCallback2
import app.ads.AdInfo
import app.tasks.AdRewardInfo
import app.weather.callback.AlertListener
import app.ads5.PangleBannerAdapter as PagBannerAdapter
import app.ads5.InterstitialLoader as PrimaryAdAdapter
import mediation.RewardCallback
import app.ads5.RewardVideoAdapter
import mediation.SdkAdListener
import app.ads5.ExpressLoader as SecondaryAdAdapter

import operation.IndexedOperation

import registry.ReadyAdRegistry
import registry.readyIds

import androidx.emoji2.viewsintegration.EmojiTextViewHelper as TextViewHelper

import threading.AsyncHandlers

import tracking.AdEventListener
import tracking.AdLog

import util.OperationSet
import util.Strings
import util.ValueProvider

import wrapper.ForwardingAdListener

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.widget.TextView

import holder.LegacyController as I_2
import androidx.core.view.ContentInfoCompat
import content.ContentInfoBuilder
import androidx.work.impl.WorkDatabase

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

import kotlin.jvm.functions.Function1

class DelegatingBridge : LoaderFactory,
    UriFetcherFactory,
    AdEventListener,
    BidListener,
    FragmentCallback,
    AdStateListener,
    RewardCallback,
    RewardVideoListener,
    PAGBannerAdInteractionListener,
    SdkAdListener,
    BannerAdListener,
    EventSink,
    ValueFormatter,
    AlertListener,
    app.adcore.AdCallback.Host,
    ContentInfoBuilder {

    /**
     * Fixed at construction and read by almost every callback to decide which cast and branch to
     * take. It never changes, so one instance keeps a single role for its whole life.
     */
    val kind: Int
    /**
     * Its runtime type must match kind, because callbacks cast it without checking. A null
     * delegate is tolerated only where the code uses a nullable cast: onAdError, onAdShow and
     * onAdClose outside kind 9, onLoaded, and toString for kind 13.
     */
    var delegate: Any? = null

    /**
     * General form: the caller chooses both the kind and a delegate that suits it, for example a
     * Resources for kind 4 or a PrimaryAdAdapter for kind 19.
     */
    constructor(target: Any?, tag: String, kind: Int) {
        this.kind = kind
        this.delegate = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.delegate = target
    }

    /**
     * Kind 11 keeps the callback so that onLoaded can invoke it with the converted response. A
     * null callback turns onLoaded into a no-op.
     */
    constructor(str: String, callback: Function1<*, *>?) {
        this.kind = 11
        this.delegate = callback
    }

    constructor(workDatabase: WorkDatabase) {
        this.kind = 18
        this.delegate = workDatabase
    }

    /**
     * I_2 and LegacyController are the same type imported under two names, so both branches store
     * the same class. They differ only in that the API 30+ branch also sets field v to the view.
     */
    constructor(view: View) {
        this.kind = 29
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = I_2(view, 28)
            controller.v = view
            this.delegate = controller
        } else {
            this.delegate = LegacyController(view, 28)
        }
    }

    /**
     * Also kind 29, with no view and field w holding the controller. No version check is needed
     * here, because a WindowInsetsController can only exist from API 30 on.
     */
    constructor(insetsController: WindowInsetsController) {
        this.kind = 29
        val controller = I_2(null, 28)
        controller.w = insetsController
        this.delegate = controller
    }

    /**
     * Kind 26 wraps the TextView in the emoji helper. No callback in this class branches on kind
     * 26.
     */
    constructor(view: TextView) {
        this.kind = 26
        this.delegate = TextViewHelper(view)
    }

    /**
     * Creates the delegate for kinds that own their own storage. Kind 12 and any kind not listed
     * keep a null delegate, so callbacks that cast without a null check will fail for them.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 2 settings are consumed by createLoader, which wraps them in an IndexedLoader.
            2 -> this.delegate = LoaderSettings(7)
            3 -> this.delegate = HashMap<Any?, Any?>()
            6 -> this.delegate = ConcurrentHashMap<Any, Any>()
            7 -> this.delegate = LegacyController(2)
            12 -> {
            }
            // Kind 14's map is the target that putAll fills. putAll casts to LinkedHashMap
            // whatever the kind, so among these kinds only 14 supports it.
            14 -> this.delegate = LinkedHashMap<String, Any?>()
            15 -> {
                // Kind 15 holds an asynchronous Handler on the main looper. Messages posted
                // through an asynchronous handler are not held back by synchronization barriers.
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = AsyncHandlers.create(mainLooper)
                } else {
                    // Before API 28 the async constructor is hidden, so it is reached by reflection
                    handler = try {
                        // Looks up the hidden (Looper, Callback, boolean) constructor and passes
                        // true for the async flag, with no callback.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            java.lang.Boolean.TYPE
                        ).newInstance(mainLooper, null, java.lang.Boolean.TRUE)
                    } catch (e: IllegalAccessException) {
                        // If the constructor is missing, inaccessible or cannot be instantiated,
                        // the code falls back to an ordinary synchronous handler on the same
                        // looper, so the delegate is still a usable Handler.
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor itself is unwrapped. A
                        // RuntimeException or Error is rethrown unchanged, and a checked cause is
                        // wrapped in RuntimeException, so construction fails instead of falling
                        // back.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                this.delegate = handler
            }
            else -> this.delegate = null
        }
    }

    /**
     * Kind 28 holds a ContentInfo.Builder made from the clip and its source. setExtras, setFlags,
     * c and build all cast the delegate back to that builder.
     */
    constructor(data: ClipData, source: Int) {
        this.kind = 28
        this.delegate = ContentInfoBuilders.create(data, source)
    }

    /**
     * Does nothing for any kind, like the other private reward and pause hooks below.
     */
    private fun onRewardIgnored(code: Int, name: String?, extra: String?, verified: Boolean) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    private fun onPaused() {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    private fun onResumed() {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    /**
     * Kind 19 sends the bid to a PrimaryAdAdapter, and every other kind sends it to a
     * SecondaryAdAdapter. Both are handled through their common AdData base. onEvent, onCount,
     * onDetail, onStatusCode, onMessage, onValueWithCode, onRevenuePaid, onPayload, onReady,
     * onResult, onStatusMessage, onStatusText, onValue, onLoadError and onShowError use the same
     * two-way split.
     */
    override fun onPrice(value: Double) {
        when (this.kind) {
            19 -> {
                val adapter: BaseAdAdapter = this.delegate as PrimaryAdAdapter
                adapter.handleBid(value)
                return
            }
            else -> {
                val adapter: BaseAdAdapter = this.delegate as SecondaryAdAdapter
                adapter.handleBid(value)
                return
            }
        }
    }

    /**
     * Ignores the ad and kind. The delegate must be an AdEventListener, which gets a plain close
     * with no arguments.
     */
    override fun onDismissed(ad: AdInstance?) {
        when (this.kind) {
            else -> {
                (this.delegate as AdEventListener).onAdClose()
                return
            }
        }
    }

    override fun onClicked(ad: AdInstance?) {
        when (this.kind) {
            else -> {
                (this.delegate as AdEventListener).onAdClicked()
                return
            }
        }
    }

    override fun onEvent(code: Int) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).handleEvent(code)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handleEvent(code)
                return
            }
        }
    }

    override fun onCount(value: Int) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onCount(value)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onCount(value)
                return
            }
        }
    }

    /**
     * Reports a won bid to the native ad. A null unit reports a price of 0.0, and any other unit
     * reports its own price.
     */
    override fun onBidWin(unit: AdUnit?) {
        when (this.kind) {
            else -> {
                val nativeAd = this.delegate as PAGNativeAd
                val price: Double = unit?.price ?: 0.0
                nativeAd.win(price)
                return
            }
        }
    }

    /**
     * Outside kinds 9 and 16 an error is reported to the display callback as a dismissal. With a null
     * delegate nothing happens.
     */
    override fun onAdError(code: Int, message: String) {
        when (this.kind) {
            9 -> {
                // Kind 9 writes a log marker before forwarding and needs a non-null delegate. Kind
                // 16 instead skips the call when the delegate is null.
                AdLog.log("[show-] ")
                (this.delegate as ForwardingAdListener).onAdError(code, message)
                return
            }
            16 -> (this.delegate as ForwardingAdListener?)?.onAdError(code, message)
            else -> {
                val callback = this.delegate as DisplayCallback?
                callback?.onDismissed()
                return
            }
        }
    }

    /**
     * The loader built depends on kind. Kind 2 gets an IndexedLoader over its settings with index
     * 1. Kind 4 gets a resource-id loader that turns ids into Uris and reads them as streams. Kind
     * 5 gets a FactoryLoader over this bridge. Every other kind wraps a LegacyController delegate.
     */
    override fun createLoader(factories: MultiLoaderFactory?): Loader {
        when (this.kind) {
            2 -> {
                val settings = this.delegate as LoaderSettings
                return IndexedLoader(settings, 1)
            }
            4 -> {
                // The !! makes a null factories argument throw NullPointerException for kind 4.
                // The other kinds never read it.
                val uriLoader = factories!!.build(Uri::class.java, InputStream::class.java)
                val resources = this.delegate as Resources
                return ResourceIdLoader(resources, uriLoader)
            }
            5 -> {
                return FactoryLoader(this)
            }
            else -> {
                return WrappedLoader(this.delegate as LegacyController)
            }
        }
    }

    /**
     * Outside kinds 9 and 16 a show is passed to the display callback as onDisplayChanged(false).
     */
    override fun onAdShow() {
        when (this.kind) {
            9 -> {
                AdLog.log("[show-] ")
                (this.delegate as ForwardingAdListener).onAdShow()
                return
            }
            16 -> (this.delegate as ForwardingAdListener?)?.onAdShow()
            else -> {
                val callback = this.delegate as DisplayCallback?
                callback?.onDisplayChanged(false)
                return
            }
        }
    }

    override fun createFetcher(uri: Uri?): DataFetcher<*> {
        // Does not depend on kind. The delegate must be a ContentResolver, which the Glide fetcher
        // uses to open the Uri as a stream.
        return StreamLocalUriFetcher(this.delegate as ContentResolver, uri)
    }

    /**
     * Only the text reaches the adapter's callback. The code and extra arguments are dropped.
     */
    override fun onDetail(text: String?, code: Int, extra: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onDetail(text)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onDetail(text)
                return
            }
        }
    }

    /**
     * Only the code is forwarded. The text and extra arguments are dropped.
     */
    override fun onStatusCode(code: Int, text: String?, extra: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onStatusCode(code)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onStatusCode(code)
                return
            }
        }
    }

    override fun onMessage(text: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onMessage(text)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onMessage(text)
                return
            }
        }
    }

    override fun onValueWithCode(value: Double, code: Int) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onValueWithCode(value, code)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onValueWithCode(value, code)
                return
            }
        }
    }

    private fun onRewardSkipped(code: Int, name: String?, extra: String?, verified: Boolean) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    /**
     * Builds a fixed set of six operations. The delegate, viewed as a ValueProvider, is bound with
     * index 3 and placed second in the set, between IndexedOperation 25 and IndexedOperation 26 to
     * 29.
     */
    fun buildOperationSet(): OperationSet {
        val binding = ProviderBinding(this.delegate as ValueProvider, 3)
        val first = IndexedOperation(25)
        val second = IndexedOperation(26)
        val third = IndexedOperation(27)
        val fourth = IndexedOperation(28)
        val fifth = IndexedOperation(29)
        return OperationSet(first, binding, second, third, fourth, fifth)
    }

    /**
     * Does not depend on kind or delegate. It logs the revenue with the ad's source, type, unit id
     * and ad id, and drops the event when the ad is null.
     */
    override fun onPaid(revenue: Double, ad: AdInstance?) {
        if (ad != null) {
            val adType = ad.adType
            val adId = ad.adId
            AdLog.logRevenue(revenue, ad.source, adType, ad.unitId, adId)
            return
        }
        return
    }

    override fun onExpired(ad: AdInstance?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    /**
     * The delegate must be an AdEventListener, which gets a plain show.
     */
    override fun onAdShown(ad: AdInstance?) {
        when (this.kind) {
            else -> {
                (this.delegate as AdEventListener).onAdShow()
                return
            }
        }
    }

    override fun onRefreshed(response: AdResponse?, ad: AdInstance?, error: ErrorInfo?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    /**
     * Converts the response and passes the result to the kind 11 callback. The ad and error
     * arguments are not read. Because of type erasure the cast accepts any Function1, so a
     * callback with the wrong parameter type fails only inside invoke.
     */
    override fun onLoaded(response: AdResponse?, ad: AdInstance?, error: ErrorInfo?) {
        when (this.kind) {
            else -> {
                Conversions.toResult(response)
                val function1 = this.delegate as Function1<Any?, Any?>?
                if (function1 != null) {
                    function1.invoke(Conversions.toResult(response))
                    return
                }
                return
            }
        }
    }

    override fun onFailed(error: ErrorInfo) {
        when (this.kind) {
            else -> {
                val code = error.code
                // The message is cast to a nullable String. toString() then turns a null message
                // into the four-letter text "null", and that text is what onAdError receives along
                // with the code.
                val value = error.message as String?
                val message = value.toString()
                (this.delegate as AdEventListener).onAdError(code, message)
                return
            }
        }
    }

    /**
     * The delegate must be a CacheProvider, whose context supplies the app cache directory. A
     * plain file that occupies the folder's name is deleted first, because otherwise mkdirs could
     * not create a directory there.
     */
    fun networkCacheDir(): File {
        val provider = this.delegate as CacheProvider
        var file = File(provider.context.getCacheDir(), "lottie_network_cache")
        var isFile = file.isFile
        if (isFile) {
            file.delete()
        }
        var exists = file.exists()
        if (!exists) {
            file.mkdirs()
        }
        return file
    }

    /**
     * The value must be an Int. Any value below 10 gets a "0" prefix: 7 gets "0", 12 gets an empty
     * prefix, and so does not -3, which also gets "0". The delegate must be a DelegatingBridge,
     * since the cast on the next line throws otherwise.
     */
    override fun format(value: Any?): String {
        when (this.kind) {
            else -> {
                val intValue = value as Int
                this.delegate as DelegatingBridge
                return Strings.withNumber(if (intValue < 10) "0" else "", intValue)
            }
        }
    }

    /**
     * The argument order changes from (currency, unitName, value, precision) to (value, currency).
     * The unit name and precision are dropped.
     */
    override fun onRevenuePaid(currency: String?, unitName: String?, value: Double, precision: Int) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onRevenuePaid(value, currency)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onRevenuePaid(value, currency)
                return
            }
        }
    }

    override fun onPayload(payload: AdPayload?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).handlePayload(payload)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handlePayload(payload)
                return
            }
        }
    }

    /**
     * Only kind 9 forwards completion. Every other kind ignores it.
     */
    override fun onAdCompleted() {
        when (this.kind) {
            9 -> {
                (this.delegate as ForwardingAdListener).onAdCompleted()
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Only kind 19 reacts, and its callback receives just the verified flag. onRewardArrived below
     * follows the same rule.
     */
    override fun onRewardVerify(code: Int, name: String?, extra: String?, verified: Boolean) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onRewardVerify(verified)
                return
            }
            else -> {
                return
            }
        }
    }

    override fun onRewardArrived(code: Int, name: String?, extra: String?, verified: Boolean) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onRewardArrived(verified)
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Writes the stream to a file inside networkCacheDir, named by cacheFileName with temp set, so
     * ".temp" comes before the extension. FileOutputStream truncates any file already at that
     * path. The returned File is the temporary one.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, inputStream: InputStream, extension: CacheFileExtension): File {
        var fileName = cacheFileName(
            url,
            extension,
            true
        )
        var file = File(networkCacheDir(), fileName)
        try {
            val outputStream: OutputStream = FileOutputStream(file)
            try {
                // Copies in 1 KB chunks. read returns -1 at end of stream, and each write uses
                // only the count just read, because the last chunk is usually shorter than the
                // buffer.
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Marks the adapter ready, then for networks 11, 6, 14 and 60 also submits the unit's stored
     * price as a bid. For example, network 14 with price 2.5 gets handleReady then handleBid(2.5),
     * while network 4 gets only handleReady.
     */
    override fun onReady() {
        when (this.kind) {
            19 -> {
                var adapter: BaseAdAdapter = this.delegate as PrimaryAdAdapter
                adapter.handleReady()
                var unit = adapter.unit
                var network = unit.network
                if (network == 11 || network == 6 || network == 14 || network == 60) {
                    adapter.handleBid(unit.price)
                }
            }
            else -> {
                var adapter: BaseAdAdapter = this.delegate as SecondaryAdAdapter
                adapter.handleReady()
                var unit = adapter.unit
                var network = unit.network
                if (network == 11 || network == 6 || network == 14 || network == 60) {
                    adapter.handleBid(unit.price)
                }
            }
        }
    }

    override fun onResult(code: Int) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).handleResult(code)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handleResult(code)
                return
            }
        }
    }

    /**
     * Builds names for the network cache files written by writeTempCacheFile.
     */
    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: CacheFileExtension, temp: Boolean): String {
            var suffix: String
            suffix = extension.extension
            if (temp) {
                suffix = ".temp".plus(suffix)
            }
            var compile = Pattern.compile("\\W+")
            var name = compile.matcher(url).replaceAll("")
            // Limits name plus suffix to 242 characters. With the 13-character prefix, the whole
            // name then stays within 255 characters whenever the name is not hashed.
            var maxLength = 242 - suffix.length
            var prefix = "lottie_cache_"
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    // A name that is too long is replaced by its MD5 digest in hex. If MD5 is
                    // unavailable, the name is cut to maxLength instead.
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxLength)
                    return Strings.concat(prefix, name, suffix)
                }
                var bytes = name.toByteArray()
                var hash = digest.digest(bytes)
                var sb = StringBuilder()
                for (i in hash.indices) {
                    // %02x renders each signed byte as two unsigned hex digits, so the 16-byte
                    // digest becomes 32 characters. The suffix is still appended after it.
                    var format = String.format("%02x", hash[i])
                    sb.append(format)
                }
                name = sb.toString()
            }
            return Strings.concat(prefix, name, suffix)
        }
    }

    override fun setExtras(bundle: Bundle?) {
        // The delegate must be the kind 28 ContentInfo.Builder. setFlags and c below make the same
        // cast, and c sets the link Uri.
        ContentInfoBuilders.setExtras(this.delegate as ContentInfo.Builder, bundle)
    }

    override fun onTimeout() {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilders.setFlags(this.delegate as ContentInfo.Builder, flags)
    }

    override fun c(uri: Uri?) {
        ContentInfoBuilders.setLinkUri(this.delegate as ContentInfo.Builder, uri)
    }

    /**
     * Wraps the built ContentInfo so callers receive a ContentInfoCompat.
     */
    override fun build(): ContentInfoCompat {
        return ContentInfoCompat.toContentInfoCompat((this.delegate as ContentInfo.Builder).build())
    }

    /**
     * Before notifying the adapter, records its unit id in the shared registry of ready ids.
     * onAdShow, onShowFail and onVideoLoadFail remove the id again, so the set holds units that
     * have loaded and have not yet been shown. A null unit id or a missing registry skips only the
     * bookkeeping.
     */
    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                val adapter = this.delegate as RewardVideoAdapter
                val unitId = adapter.unitId
                if (unitId != null) {
                    val cache = ReadyAdRegistry.get()
                    if (cache != null) {
                        cache.readyIds.add(unitId)
                    }
                }
                adapter.notifyLoaded()
                return
            }
        }
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    /**
     * This callback and the other banner callbacks need a BannerAdapter delegate, while the
     * reward-video callbacks need a RewardVideoAdapter. One instance therefore serves only one of
     * the two listener roles.
     */
    override fun onLogImpression(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                (this.delegate as BannerAdapter).notifyShown()
                return
            }
        }
    }

    /**
     * The id leaves the ready set before the show is reported, because a shown unit is no longer
     * ready.
     */
    override fun onAdShow(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                val adapter = this.delegate as RewardVideoAdapter
                val unitId = adapter.unitId
                if (unitId != null) {
                    val cache = ReadyAdRegistry.get()
                    if (cache != null) {
                        cache.readyIds.remove(unitId)
                    }
                }
                adapter.notifyShown()
                return
            }
        }
    }

    /**
     * Works the same for every kind. The reward comes first: 1 when the reward info reports a
     * complete view, otherwise 0, including when the info is null. The close is reported after it.
     */
    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        val adapter: AdAdapter = this.delegate as RewardVideoAdapter
        if (info != null && info.isCompleteView) {
            (adapter.listener as AdCallback2).onAdReward(1)
        } else {
            (adapter.listener as AdCallback2).onAdReward(0)
        }
        adapter.notifyClosed(0)
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    /**
     * Maps the loss reason to a code. BID_WIN_NOT_SHOW gives "2". INTERNAL and TIMEOUT give "1".
     * Any other reason, including null, gives "102".
     */
    override fun onBidLoss(unit: AdUnit?, winner: AdUnit?, reason: LossReason?) {
        when (this.kind) {
            else -> {
                val lossCode: String
                if (reason == LossReason.BID_WIN_NOT_SHOW) {
                    lossCode = "2"
                } else if (reason != LossReason.INTERNAL && reason != LossReason.TIMEOUT) {
                    lossCode = "102"
                } else {
                    lossCode = "1"
                }
                var bidding: PAGClientBidding = this.delegate as PAGNativeAd
                // Reports the winner's price and a bidder name: "admob" for network 4, "fan" for
                // network 11, and otherwise the result of bidderName. With no winner it reports
                // 0.0 and an empty name.
                if (winner != null) {
                    var price = winner.price
                    var network = winner.network
                    var bidderName = bidderName(network)
                    if (network != 4) {
                        if (network == 11) {
                            bidderName = "fan"
                        }
                    } else {
                        bidderName = "admob"
                    }
                    bidding.loss(price, lossCode, bidderName)
                } else {
                    bidding.loss(0.0, lossCode, "")
                }
                return
            }
        }
    }

    override fun onClosed() {
        when (this.kind) {
            19 -> {
                // Networks other than 22 release the session once its close is delivered.
                val adapter = this.delegate as PrimaryAdAdapter
                adapter.handleClosed()
                // handleClosed has already run when the job is launched. Kinds other than 19
                // launch no job.
                if (adapter.unit.network != 22) Launcher.launch(AppScope.instance, MainContext.main, null, AdapterJob(0, adapter, null), 2)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handleClosed()
                return
            }
        }
    }

    override fun onStatusMessage(code: Int, key: String?, value: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onStatusMessage(key, value)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onStatusMessage(key, value)
                return
            }
        }
    }

    override fun onStatusText(text: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onStatusText(text)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onStatusText(text)
                return
            }
        }
    }

    /**
     * The SDK gives only a message here, so the adapter always receives code -1 with it.
     * onVideoLoadFail does the same.
     */
    override fun onLoadFailed(ids: MBridgeIds?, message: String?) {
        when (this.kind) {
            else -> {
                (this.delegate as BannerAdapter).notifyLoadFailed(-1, message)
                return
            }
        }
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    override fun onAdShowed() {
        when (this.kind) {
            else -> {
                var adapter = this.delegate as PagBannerAdapter
                // Only the first show of an adapter is reported. Later shows are ignored while the
                // flag stays false, and nothing in this class sets it back to true.
                if (adapter.firstShow) {
                    adapter.firstShow = false
                    adapter.notifyShown()
                }
                return
            }
        }
    }

    /**
     * Has no kind branch. The delegate must be a PagBannerAdapter, which is closed with reason 0.
     */
    override fun onAdDismissed() {
        (this.delegate as PagBannerAdapter).notifyClosed(0)
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                (this.delegate as BannerAdapter).notifyLoaded()
                return
            }
        }
    }

    override fun onVideoAdClicked(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                (this.delegate as RewardVideoAdapter).notifyClicked()
                return
            }
        }
    }

    /**
     * Kind 17 resets the scene's show listener and kind 16 closes the open ad's show reporter; other
     * kinds outside 9 reach the display callback as a dismissal. All are dropped when the delegate is null.
     */
    override fun onAdClose() {
        when (this.kind) {
            9 -> {
                // As in onAdError, kind 9 logs before forwarding and needs a non-null delegate.
                AdLog.log("[-] ")
                (this.delegate as ForwardingAdListener).onAdClose()
                return
            }
            17 -> (this.delegate as app.callback.ResetListener?)?.reset()
            16 -> (this.delegate as ForwardingAdListener?)?.onAdClose()
            else -> {
                val callback = this.delegate as DisplayCallback?
                callback?.onDismissed()
                return
            }
        }
    }

    /**
     * Under the single-show policy a primary adapter reports its first show only.
     */
    override fun onShown(count: Int) {
        when (this.kind) {
            19 -> {
                // The flag is kept on the adapter, so the limit applies per adapter.
                // onAdImpression calls onShown(1) and onAdShown calls onShown(0). Under
                // single-show, whichever of the two arrives first reaches handleShown and the
                // other is dropped.
                val singleShow = LoadPolicy.isSingleShow()
                var adapter = this.delegate as PrimaryAdAdapter
                if (singleShow) {
                    if (adapter.shownOnce) {
                        return
                    }
                    adapter.shownOnce = true
                }
                adapter.handleShown(count)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handleShown(0)
                return
            }
        }
    }

    /**
     * Unlike most split callbacks, only kind 20 reaches the SecondaryAdAdapter here. Kind 17
     * ignores clicks, and every kind not named falls to a PagBannerAdapter delegate.
     */
    override fun onAdClicked() {
        when (this.kind) {
            9 -> {
                (this.delegate as ForwardingAdListener).onAdClicked()
            }
            17 -> return
            19 -> {
                (this.delegate as PrimaryAdAdapter).handleClick()
                return
            }
            20 -> {
                (this.delegate as SecondaryAdAdapter).handleClick()
                return
            }
            else -> {
                (this.delegate as PagBannerAdapter).notifyClicked()
                return
            }
        }
    }

    override fun onShowFail(ids: MBridgeIds?, message: String?) {
        when (this.kind) {
            else -> {
                // The id leaves the ready set when a show fails, and the failure is reported with
                // code 0 and the SDK's message.
                var adapter = this.delegate as RewardVideoAdapter
                var unitId = adapter.unitId
                if (unitId != null) {
                    var cache = ReadyAdRegistry.get()
                    if (cache != null) {
                        cache.readyIds.remove(unitId)
                    }
                }
                adapter.notifyShowFailed(0, message)
                return
            }
        }
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                (this.delegate as BannerAdapter).notifyClosed(0)
                return
            }
        }
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    override fun onClick(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                (this.delegate as BannerAdapter).notifyClicked()
                return
            }
        }
    }

    override fun onLoadError(code: Int, message: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).handleLoadFailed(code, message)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handleLoadFailed(code, message)
                return
            }
        }
    }

    override fun onShowError(code: Int, message: String?) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).handleShowFailed(code, message)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).handleShowFailed(code, message)
                return
            }
        }
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, message: String?) {
        when (this.kind) {
            else -> {
                var adapter = this.delegate as RewardVideoAdapter
                var unitId = adapter.unitId
                if (unitId != null) {
                    var cache = ReadyAdRegistry.get()
                    if (cache != null) {
                        cache.readyIds.remove(unitId)
                    }
                }
                adapter.notifyLoadFailed(-1, message)
                return
            }
        }
    }

    override fun showFullScreen(ids: MBridgeIds?) {
        when (this.kind) {
            else -> {
                return
            }
        }
    }

    override fun toString(): String {
        when (this.kind) {
            13 -> {
                // For kind 13 the hosted fragment is appended, and a null fragment prints as
                // "null".
                val fragment = this.delegate as HostedFragment?
                return super.toString() + "{fragment=" + fragment + "}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun onValue(value: Double) {
        when (this.kind) {
            19 -> {
                (this.delegate as PrimaryAdAdapter).callback.onValue(value)
                return
            }
            else -> {
                (this.delegate as SecondaryAdAdapter).callback.onValue(value)
                return
            }
        }
    }

    /**
     * Copies each entry into the kind 14 map. Keys must be Strings, or the cast throws. Null
     * values are stored as null. Boxed scalars, strings and boxed arrays are kept as they are, and
     * primitive arrays become boxed arrays, so an IntArray of 1 and 2 is stored as an Array<Int>.
     * Any other type, such as a Short, throws IllegalArgumentException naming the key. Entries
     * copied before that point stay in the map.
     */
    fun putAll(values: HashMap<*, *>) {
        when (this.kind) {
            else -> {
                val iterator = values.entries.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val key = next.key as String
                    var value = next.value
                    var target = this.delegate as LinkedHashMap<String, Any?>
                    if (value == null) {
                        value = null
                    } else {
                        // This compares exact runtime classes, so only the listed types are
                        // accepted without conversion.
                        val valueType = value::class
                        var supported = valueType == Boolean::class ||
                            valueType == Byte::class ||
                            valueType == Int::class ||
                            valueType == Long::class ||
                            valueType == Float::class ||
                            valueType == Double::class ||
                            valueType == String::class ||
                            valueType == Array<Boolean>::class ||
                            valueType == Array<Byte>::class ||
                            valueType == Array<Int>::class ||
                            valueType == Array<Long>::class ||
                            valueType == Array<Float>::class ||
                            valueType == Array<Double>::class ||
                            valueType == Array<String>::class
                        if (!supported) {
                            if (valueType == BooleanArray::class) {
                                value = ((value as BooleanArray).toTypedArray())
                            } else if (valueType == ByteArray::class) {
                                value = ((value as ByteArray).toTypedArray())
                            } else if (valueType == IntArray::class) {
                                value = ((value as IntArray).toTypedArray())
                            } else if (valueType == LongArray::class) {
                                value = ((value as LongArray).toTypedArray())
                            } else if (valueType == FloatArray::class) {
                                value = ((value as FloatArray).toTypedArray())
                            } else {
                                if (valueType != DoubleArray::class) {
                                    throw IllegalArgumentException("Key $key has invalid type ${valueType}")
                                }
                                value = ((value as DoubleArray).toTypedArray())
                            }
                        }
                    }
                    target.put(key, value)
                }
                return
            }
        }
    }

    // Show events of an ad session (AlertListener) go on as show events; revenue and the unused
    // alert are not show events.
    override fun onStormAlert(adInfo: AdInfo?) = onAdShow()

    /**
     * With kind 9 these reach the ForwardingAdListener. With kind 17 a click is ignored and a
     * close resets the show listener.
     */
    override fun onFrostAlert(adInfo: AdInfo?) = onAdClicked()

    override fun onHeatAlert(adInfo: AdInfo?) = onAdClose()

    override fun onWindAlert(rewardInfo: AdRewardInfo?) = onAdCompleted()

    // The paid event is reported as AdCallbackAdapter reports it.
    override fun onRainAmount(amount: Double, adInfo: AdInfo?) {
        // A null adInfo drops the paid event.
        adInfo?.let { app.ads2.reportBid(amount, it.adnPlatform, it.mediationType, it.placement, it.adId) }
    }

    override fun onFloodAlert(adInfo: AdInfo?) {}

    // As the host of the network adapter of an ad session (kinds 19 and 20), the adapter's events
    // become the session's: a load reports its price, then readiness.
    override fun onAdLoaded(adapter: app.adcore.AdCallback, ecpm: Double) {
        onPrice(ecpm)
        // For networks 11, 6, 14 and 60, handleBid therefore runs twice: first with the load's
        // ecpm and then, inside onReady, with the unit's stored price.
        onReady()
    }

    override fun onAdLoadFailed(adapter: app.adcore.AdCallback, code: Int, message: String?) = onLoadError(code, message)

    override fun onAdShown(adapter: app.adcore.AdCallback) = onShown(0)

    override fun onAdShowFailed(adapter: app.adcore.AdCallback, code: Int, message: String?) = onShowError(code, message)

    override fun onAdClicked(adapter: app.adcore.AdCallback) = onAdClicked()

    /**
     * The close reason is not passed on.
     */
    override fun onAdClosed(adapter: app.adcore.AdCallback, reason: Int) = onClosed()

    /**
     * An impression reports count 1, while onAdShown reports 0. Under single-show only the first
     * of the two reaches a primary adapter.
     */
    override fun onAdImpression(adapter: app.adcore.AdCallback) = onShown(1)
}
