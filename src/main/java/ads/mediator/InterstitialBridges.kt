package ads.mediator

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import app.adcore.AdCallback
import app.ads5.AdService
import app.ads5.AdStatsReporter
import app.ads5.InterstitialAdHolder
import app.ads5.SdkInitializer
import app.ads5.SplashLoadTask
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.InteractEvent
import app.analytics.LaunchEvent
import app.analytics.SdkCallback
import app.analytics.SdkSettings
import app.analytics.StartCallback
import app.analytics.TrackingUtils
import app.ids.IdProvider
import app.report.FlushTask
import app.report.NetworkAvailableCallback
import app.report.ReportDispatcher
import app.util.LibraryInternals
import com.anythink.core.api.ATAdInfo
import com.bumptech.glide.load.Options
import com.google.gson.JsonElement
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.File
import java.lang.ref.SoftReference
import java.util.Queue
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import kotlin.reflect.KClass
import kotlin.reflect.KType
import okio.Buffer
import okio.ByteString

/*
 * Names InterstitialAdHandler (an R8 merge host) reads, given to the classes that do the same thing.
 * Library roles go to the public library API; private library members are reached by their real
 * names through LibraryInternals. The tracking-SDK role is the app's own tracker in app.analytics.
 */

private fun newInternal(className: String, vararg args: Any?): Any =
    Class.forName(className).declaredConstructors.first { it.parameterTypes.size == args.size }
        .apply { isAccessible = true }.newInstance(*args)

// ---- ad roles: the AnyThink interstitial holder and the Mintegral splash adapter ----

/** The load is over: the unit id leaves the repeat-load set (the holder's own clearPendingLoad). */
object BaseAdHolder {
    @JvmStatic
    fun finishLoading(holder: InterstitialAdHolder?) = holder?.clearPendingLoad()
}

/** The AnyThink SDK initializer (AdService handler 26), whose listeners are the loaded request ids. */
object BidAdapterProvider {
    @JvmStatic
    fun current(): SdkInitializer? = AdService.getHandler(26) as? SdkInitializer
}

/** The eCPM the holder already has: the fallback when the SDK gives no price. */
val InterstitialAdHolder.floorEcpm: Double get() = ecpm
/** Clears the SDK cache of the holder's unit. */
fun InterstitialAdHolder.invalidate(@Suppress("UNUSED_PARAMETER") placementId: String?) = reset()
fun InterstitialAdHolder.destroy() = release()
val InterstitialAdHolder.adId: String get() = adUnitId
/** For AnyThink the extra id ("yjci") is kept in placementId. */
val InterstitialAdHolder.unitId: String get() = placementId
val InterstitialAdHolder.loadTask: Any get() = loadGate

private val statsReporters = WeakHashMap<InterstitialAdHolder, AdStatsReporter>()

/** The holder's load/show statistics, one per holder (as the other adapters keep in a field). */
val InterstitialAdHolder.statsReporter: AdStatsReporter
    get() = synchronized(statsReporters) { statsReporters.getOrPut(this) { AdStatsReporter() } }

fun SplashLoadTask.start(requestId: String?, unitId: String?, ad: Any?, info: ATAdInfo, scene: String?, price: Double, callback: AdCallback, onComplete: () -> Any?) =
    onBidResult(requestId, unitId, ad, info, scene, price, callback, onComplete)

fun SplashLoadTask.finish() = releaseSlot()
fun AdStatsReporter.reportImpression(info: ATAdInfo?, price: Double) = reportShown(info, price)

// ---- Glide: BitmapDrawableEncoder, ResourceDecoderRegistry, DiskCacheWriteLocker ----

/** Glide's ResourceEncoder in the shape the host implements (BitmapDrawableEncoder role). */
interface FileEncoder {
    fun encode(data: Any?, file: File?, options: Options?): Boolean

    /** The ordinal of Glide's EncodeStrategy. */
    fun getEncodeStrategy(options: Options?): Int
}

typealias DrawableResource = com.bumptech.glide.load.resource.drawable.DrawableResource<*>

fun BitmapHolder(bitmap: Bitmap, pool: BitmapPool?): BitmapResource = BitmapResource(bitmap, requireNotNull(pool))

fun BitmapEncoder.encode(resource: BitmapResource, file: File?, options: Options?): Boolean =
    encode(resource, requireNotNull(file), requireNotNull(options))

/** ResourceDecoderRegistry.Entry (private). */
internal typealias DecoderEntry = Any
internal val DecoderEntry.dataClass: Class<*> get() = LibraryInternals.get(this, "dataClass") as Class<*>
internal val DecoderEntry.resourceClass: Class<*> get() = LibraryInternals.get(this, "resourceClass") as Class<*>

/** DiskCacheWriteLocker.WriteLock (package-private). */
internal typealias WriteLock = Any
internal var WriteLock.interestedThreads: Int
    get() = LibraryInternals.get(this, "interestedThreads") as Int
    set(value) = LibraryInternals.set(this, "interestedThreads", value)
internal val WriteLock.lock: Lock get() = LibraryInternals.get(this, "lock") as Lock

/** DiskCacheWriteLocker.WriteLockPool (package-private); [locks] is its queue of spare locks. */
class LockPool(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val pool: Any = newInternal("com.bumptech.glide.load.engine.cache.DiskCacheWriteLocker\$WriteLockPool")

    @Suppress("UNCHECKED_CAST")
    val locks: Queue<Any?> get() = LibraryInternals.get(pool, "pool") as Queue<Any?>
}

// ---- retrofit's GsonResponseBodyConverter ----

interface BodyConverter : retrofit2.Converter<Any?, Any?>

// ---- Moshi's JsonReader.Options.of: okio buffer names and Moshi's JSON escapes ----

fun Buffer.writeSubstring(begin: Int, end: Int, string: String): Buffer = writeUtf8(string, begin, end)
fun Buffer.writeString(string: String): Buffer = writeUtf8(string)
fun Buffer.readByteSequence(byteCount: Long): ByteString = readByteString(byteCount)

/** Moshi JsonUtf8Writer.REPLACEMENT_CHARS: the escape of each ASCII character that needs one. */
object JsonEscapes {
    @JvmField
    val replacementChars: Array<String?> = arrayOfNulls<String>(128).also {
        for (c in 0..0x1f) it[c] = String.format("\\u%04x", c)
        it['"'.code] = "\\\""
        it['\\'.code] = "\\\\"
        it['\t'.code] = "\\t"
        it['\b'.code] = "\\b"
        it['\n'.code] = "\\n"
        it['\r'.code] = "\\r"
        it['\u000c'.code] = "\\f"
    }
}

// ---- kotlinx.serialization ClassValueParametrizedCache (internal classes, by their real names) ----

typealias ClassReference = KClass<*>

/** ParametrizedSerializerCache (internal) in the shape the host implements. */
interface SerializerCache {
    fun get(key: ClassReference, types: ArrayList<*>): Any?
}

object JvmClasses {
    @JvmStatic
    fun javaClassOf(key: KClass<*>): Class<*> = key.java
}

object CollectionUtils {
    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

private const val KX = "kotlinx.serialization.internal."

/** ClassValueReferences: a MutableSoftReference per class. */
class ClassValueCache {
    private val values = newInternal(KX + "ClassValueReferences") as ClassValue<*>

    operator fun get(type: Class<*>): Any? = values.get(type)
}

/** MutableSoftReference. */
internal typealias CacheReference = Any
internal val CacheReference.reference: SoftReference<*> get() = LibraryInternals.get(this, "reference") as SoftReference<*>
internal fun CacheReference.getOrSet(factory: () -> Any?): Any? = LibraryInternals.call(javaClass, "getOrSetWithLock", this, factory)

/** ParametrizedCacheEntry, with its serializers map. */
internal typealias ParametrizedCacheEntry = Any
internal fun CacheEntryFactory(): () -> Any = { newInternal(KX + "ParametrizedCacheEntry") }

@Suppress("UNCHECKED_CAST")
internal val ParametrizedCacheEntry.serializers: ConcurrentHashMap<Any?, Any?>
    get() = LibraryInternals.get(this, "serializers") as ConcurrentHashMap<Any?, Any?>

/** KTypeWrapper: a KType as a map key. */
internal fun TypeKey(type: KType): Any = newInternal(KX + "KTypeWrapper", type)

/** kotlin.Result as the cache stores it: [value] is the result, or the failed Result. */
class Outcome<out T> internal constructor(@JvmField val value: Any?, @Suppress("UNUSED_PARAMETER") stored: Boolean)

fun Outcome(value: Any?): Outcome<Any?> = Outcome(value, true)

object Outcomes {
    @JvmStatic
    fun failure(exception: Throwable): Any = Result.failure<Any?>(exception)
}

// ---- the tracking SDK: the app's tracker in app.analytics ----

/** The tracker settings the app hands to configure; [INSTANCE] holds the process-wide callback. */
class TrackingConfig {
    @JvmField var server: String? = null
    @JvmField var appId: Int = 0
    @JvmField var appKey: String? = null
    @JvmField var afKey: String? = null
    @JvmField var language: String? = null
    @JvmField var channel: String? = null
    @JvmField var firstInit: Boolean = false
    @JvmField var callback: SdkCallback? = null

    /** The activities the tracker ignores: the same set ActivityTracker consults. */
    val excludedActivities: MutableSet<String> get() = SdkSettings.instance.requestQueue

    companion object {
        @JvmField
        val INSTANCE = TrackingConfig()

        @JvmStatic
        fun logError(message: String) = SdkSettings.showToast(message)
    }
}

object EventReporter {
    @JvmField
    val INSTANCE: ReportDispatcher = ReportDispatcher.instance
}

/** Stores the event's payload and sends it (the dispatcher's sendPing). */
fun ReportDispatcher.report(payload: JsonElement, event: AnalyticsEvent) = sendPing(payload, event)

/** The dispatcher's started flag (set once, before its start task is submitted). */
var ReportDispatcher.started: Boolean
    get() = enabled
    set(value) { enabled = value }

object TimeUtils {
    @JvmField
    val random = TrackingUtils.RANDOM

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean = TrackingUtils.isSameDay(time1, time2)
}

/** Starts AppsFlyer with the stored key. */
object TrackerStarter {
    @JvmStatic
    fun start(context: Context?) = Analytics.init(context)
}

/** The launch event's urgent flag (true after a day change). */
var LaunchEvent.enabled: Boolean
    get() = reinstall
    set(value) { reinstall = value }

/** Hands the device id to the callback once it is known (IdProvider.awaitId). */
object AttributionClient {
    val INSTANCE get() = this

    fun fetch(context: Context?, callback: StartCallback?) {
        if (context != null && callback != null) IdProvider.awaitId(context, callback)
    }
}

/** Kind 21: tells the init callback the tracker is ready. Kind 22: the periodic upload of stored events. */
class TrackerTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> (target as SdkCallback).onSuccess()
            else -> EventReporter.INSTANCE.let { it.executor.execute(FlushTask(it, 0, -101)) }
        }
    }
}

/** The reporter's start: uploads resume when a network comes back, and what is stored goes out now. */
class ReporterStartTask(@Suppress("UNUSED_PARAMETER") kind: Int, private val reporter: ReportDispatcher, private val context: Context?) : Runnable {
    override fun run() {
        if (context != null) try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .registerDefaultNetworkCallback(NetworkAvailableCallback(System.currentTimeMillis(), context))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        reporter.executor.execute(FlushTask(reporter, 0, -100))
    }
}

/** An activity event off the main thread: a started activity counts as an interaction (due every 4 h), a stopped one uploads. */
class ActivityStateTask(
    private val handler: InterstitialAdHandler,
    @Suppress("UNUSED_PARAMETER") activityName: String?,
    private val state: Int,
    @Suppress("UNUSED_PARAMETER") context: Context?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Runnable {
    override fun run() {
        when (state) {
            2 -> handler.collectInfo(InteractEvent())
            3 -> EventReporter.INSTANCE.let { it.executor.execute(FlushTask(it, 0, -104)) }
            else -> Unit
        }
    }
}
