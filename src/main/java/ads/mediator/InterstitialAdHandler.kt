package ads.mediator

import app.ads5.AdService
import app.ads5.AdStatsReporter
import app.ads5.InterstitialAdHolder
import app.ads5.SdkInitializer
import app.ads5.SplashAdAdapter
import app.ads5.SplashLoadTask
import ads.mediator.BaseAdHolder
import app.ads6.AdUtils as AdInfoHelper
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import ads.mediator.FullSpanItem
import ads.mediator.AttributionClient
import ads.mediator.BidAdapterProvider
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder as BitmapFileEncoder
import ads.mediator.BitmapHolder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool as BitmapStore
import okio.ByteString as ByteSequence
import okio.Buffer as DataBuffer
import ads.mediator.WriteLock
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.network.admob.AdmobATInterstitialAdapter
import ads.mediator.ActivityStateTask as B_2
import ads.mediator.TrackerTask as f_2
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBridgeIds
import common.Prefs
import common.ServerClock
import common.TaskRunner
import ads.mediator.BodyConverter
import ads.mediator.DrawableResource
import app.popup.LazyComponentFactory
import app.net.tls.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import ads.mediator.JsonEscapes
import kotlin.jvm.functions.Function2
import ads.mediator.ClassReference
import kotlin.reflect.KType as TypeReference
import ads.mediator.CollectionUtils
import com.bumptech.glide.load.Options as EncodeOptions
import ads.mediator.FileEncoder
import ads.mediator.LockPool
import ads.mediator.JvmClasses as FeatureFlags
import ads.mediator.DecoderEntry
import ads.mediator.EventReporter
import ads.mediator.Outcome
import ads.mediator.Outcomes
import ads.mediator.CacheEntryFactory
import ads.mediator.CacheReference
import ads.mediator.ClassValueCache
import ads.mediator.ParametrizedCacheEntry as ParameterizedCacheEntry
import ads.mediator.SerializerCache
import ads.mediator.TypeKey
import app.analytics.AppLaunchEvent as FirstLaunchEvent
import app.analytics.StartCallback as InitCallback
import app.analytics.ActivityTracker as LifecycleTracker
import app.analytics.LaunchEvent as SessionEvent
import app.analytics.VersionEvent as SystemUpdateEvent
import ads.mediator.TimeUtils
import app.analytics.AnalyticsEvent as TrackEvent
import ads.mediator.TrackerStarter
import ads.mediator.TrackingConfig
import app.analytics.InteractEvent as UpgradeEvent
import com.bumptech.glide.util.Preconditions

/**
 * Implements five interfaces at once, but each method reads primary and secondary through a hard
 * cast, so calling a method from one role on an instance built for another ends in a
 * ClassCastException rather than a quiet no-op.
 */
class InterstitialAdHandler : FileEncoder,
    ATInterstitialListener,
    MBSplashLoadListener,
    SerializerCache,
    BodyConverter
     {
    // Holds the role's main object: an application Context after configure, an IntArray of span
    // values, a HashMap of write locks, an ordered list of bucket names, a compute function, a
    // Gson, a BitmapPool, an InterstitialAdHolder, a request id String or a file path.
    @JvmField
    var primary: Any? = null

    // Holds the role's partner object: the FullSpanItem list, the periodic ScheduledFuture, a
    // LockPool, the bucket map, a ClassValueCache, a TypeAdapter, a bitmap encoder, the locked
    // FileChannel, a SplashAdAdapter or a request id String.
    @JvmField
    var secondary: Any? = null

    // Leaves both slots null; the span methods and addSorted create their storage lazily from this
    // state, and configure fills primary and secondary on INSTANCE.
    constructor()

    // Stores both objects exactly as given, so the caller decides the role; fromStrings uses this
    // form with the names array and the okio Options built from them.
    constructor(first: Any?, second: Any?) {
        this.primary = first
        this.secondary = second
    }

    // The value 17 builds the lock table used by release, a key-to-lock map plus a LockPool; any
    // other value builds the ordered bucket-name list and the bucket map read by listFor and
    // getRegisteredTypes.
    constructor(kind: Int) {
        when (kind) {
            17 -> {
                this.primary = HashMap<Any, Any>()
                this.secondary = LockPool(1)
            }

            else -> {
                this.primary = ArrayList<Any>()
                this.secondary = HashMap<Any, Any>()
            }
        }
    }

    // Pairs the compute function with an empty ClassValueCache; get calls the function on a cache
    // miss and stores its outcome here.
    constructor(compute: Function2<*, *, *>) {
        this.primary = compute
        this.secondary = ClassValueCache()
    }

    companion object {
        /**
         * Loaded by configure from a persisted flag and set by trackActivity on the first
         * qualifying activity; once true, trackActivity's state-1 branch returns at once.
         */
        @JvmField
        var ready: Boolean = false

        /**
         * Volatile because trackActivity and initialize read it from different call paths;
         * configure sets it when ready is false and trackActivity clears it. While it is true,
         * initialize only fetches attribution and trackActivity ignores every state other than 1.
         */
        @Volatile
        @JvmField
        var disabled: Boolean = false

        /**
         * The shared instance that trackActivity calls initialize on; collectInfo needs its
         * primary to hold the Context that configure stores.
         */
        @JvmField
        val INSTANCE: InterstitialAdHandler = InterstitialAdHandler()

        // Encodes each name as a quoted, escaped JSON string.
        @JvmStatic
        fun fromStrings(vararg names: String): InterstitialAdHandler {
            // Any IOException from the in-memory buffer is rethrown as an AssertionError, so
            // callers deal with no checked exception.
            try {
                // One encoded entry per name, at the same index as the name.
                val encoded = arrayOfNulls<ByteSequence>(names.size)
                // A single buffer serves every name; each pass drains it completely, so the next
                // name starts from an empty buffer.
                val buffer = DataBuffer()
                for (i in names.indices) {
                    val name = names[i]
                    // Table indexed by character code for ASCII; a null slot means that character
                    // is copied unchanged.
                    val replacements = JsonEscapes.replacementChars
                    val quote = 34
                    buffer.writeByte(34)
                    val length = name.length
                    var start = 0
                    // The start index marks the first character not yet written, so runs that need
                    // no escaping are copied with one writeSubstring instead of character by
                    // character.
                    for (index in 0 until length) {
                        val charAt = name[index]
                        val replacement: String?
                        if (charAt < '\u0080') {
                            replacement = replacements[charAt.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (charAt == '\u2028') {
                            replacement = "\\u2028"
                        } else if (charAt != '\u2029') {
                            continue
                        } else {
                            replacement = "\\u2029"
                        }
                        // Flushes the pending unescaped run before the replacement so output keeps
                        // the input order.
                        if (start < index) {
                            buffer.writeSubstring(start, index, name)
                        }
                        buffer.writeString(replacement)
                        start = index + 1
                    }
                    // Writes the tail after the last escaped character, or the whole name if
                    // nothing needed escaping.
                    if (start < length) {
                        buffer.writeSubstring(start, length, name)
                    }
                    buffer.writeByte(quote)
                    // Discards the opening quote but keeps the closing one, so each stored entry
                    // is the escaped name followed by a quote.
                    buffer.readByte()
                    // Reading the buffer's full size leaves it empty for the next name.
                    encoded[i] = buffer.readByteSequence(buffer.size)
                }
                // requireNoNulls holds because the loop fills every index; the Options keep the
                // same index order as the copied names array.
                return okio.Options.of(*encoded.requireNoNulls()).let {
                    InterstitialAdHandler(
                        names.clone(),
                        it
                    ) }
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    // Reports an event only if its class name is not yet in the shared registry and isSessionEvent
    // returns true; the name is registered before the payload is sent, so a second instance of the
    // same class is skipped. A null event returns at once, which lets callers pass null to mean
    // nothing to send.
    fun collectInfo(event: TrackEvent?) {
        if (event == null) return
        val registered: CopyOnWriteArraySet<String> = TrackEvent.registry as CopyOnWriteArraySet<String>
        if (registered.contains(event.javaClass.name)) {
            return
        }
        try {
            // Events for which isSessionEvent returns false are neither registered nor reported,
            // so a later instance of that class is checked again.
            if (!event.isSessionEvent()) return
            val name = event.javaClass.name
            if (!TextUtils.isEmpty(name)) {
                registered.add(name)
            }
        } catch (e: Throwable) {
            // If the check throws, the class name is taken out of the registry so a later event of
            // that class can try again, and nothing is reported.
            e.printStackTrace()
            val name2 = event.javaClass.name
            if (!TextUtils.isEmpty(name2)) {
                registered.remove(name2)
                return
            }
            return
        }
        // Requires primary to hold a Context, as configure sets it on this instance.
        val context = primary as Context
        // The payload is built once and cached on the event, so a rebuilt event that already has
        // one reuses it.
        if (event.payload == null) {
            event.payload = event.buildPayload(context)
        }
        val payload: JsonElement? = event.payload
        if (payload != null) {
            EventReporter.INSTANCE.report(payload, event)
            if (event is FirstLaunchEvent) {
                val callback = TrackingConfig.INSTANCE.callback
            }
        }
    }

    // Returns false only when TrackerStarter.start throws; every other path returns true. When
    // disabled, it just fetches attribution without a callback and sends no events.
    fun initialize(context: Context?): Boolean {
        val isDisabled = disabled
        if (!isDisabled) {
            AttributionClient.INSTANCE.fetch(
                context,
                InitCallback(this, 0)
            )
            val firstLaunch: FirstLaunchEvent?
            if (!disabled) {
                // A first-launch event is created only when FirstLaunchEvent reports it was not
                // registered yet.
                firstLaunch = if (!FirstLaunchEvent.checkRegistered()) FirstLaunchEvent() else null
            } else {
                val recorded = FirstLaunchEvent.registered
                firstLaunch = null
            }
            this.collectInfo(firstLaunch)
            // The app version code is compared as a string with the last stored one to detect an
            // app update.
            val current = (tracking.AppInfo.versionCode(primary as Context?) as Any?).toString()
            val stored = Prefs.getString("YgwIvYQH", "")
            var _update = false;
            // An empty stored value means first run: the current version is saved without flagging
            // an update. A differing value, for example stored "41" and current "42", is
            // overwritten and flags the update.
            if (TextUtils.isEmpty(stored)) {
                Prefs.putString("YgwIvYQH", current)
            } else if (current != stored) {
                Prefs.putString("YgwIvYQH", current)
                _update = true
            }
            if (_update) {
                val upgradeType = UpgradeEvent.MODE
                val lastTime = Prefs.getLong("EGxlJ4IJ", 0L)
                val currentTimeMillis = System.currentTimeMillis()
                // sameDay is 1 only when a stored timestamp exists and falls on today; a stored 0
                // gives 0. The timestamp is removed either way, and the upgrade event is sent only
                // when sameDay is 1 and tracking is not disabled; otherwise null goes to
                // collectInfo and nothing happens.
                val sameDay = if (lastTime == 0L) 0 else if (TimeUtils.isSameDay(currentTimeMillis, lastTime)) 1 else 0
                Prefs.remove("EGxlJ4IJ")
                collectInfo(
                    if (sameDay != 0 && !disabled) UpgradeEvent()
                    else null
                )
                val sessionType = SessionEvent.EVENT_ID
                Prefs.remove("VZ6Bg8L2")
            }

            // While disabled, session stays null and collectInfo returns without work; otherwise a
            // session event is sent with enabled set to false.
            var session: SessionEvent? = null
            if (disabled) {
                val sessionType = SessionEvent.EVENT_ID
            } else {
                session = SessionEvent()
                session.enabled = false
            }
            this.collectInfo(session)

            // An app update sends a system-update event without checking the OS. Otherwise the OS
            // key is SDK_INT followed by RELEASE, for example "34" and "14" give "3414"; the first
            // run only stores it, and a later change stores the new key and sends the event.
            run {
                if (_update) {
                    collectInfo(SystemUpdateEvent())
                    return@run
                }
                val version = Build.VERSION.SDK_INT.toString() + Build.VERSION.RELEASE
                val storedVersion = Prefs.getString("OtSyr_Pn", "")
                if (TextUtils.isEmpty(storedVersion)) {
                    Prefs.putString("OtSyr_Pn", version)
                    return@run
                }
                if (version == storedVersion) {
                    return@run
                }
                Prefs.putString("OtSyr_Pn", version)

                collectInfo(SystemUpdateEvent())
            }

            try {
                // A failure here makes initialize return false, which configure folds into its own
                // result.
                TrackerStarter.start(context)
            } catch (e: Throwable) {
                return false
            }

        } else {
            AttributionClient.INSTANCE.fetch(context, null)
        }
        return true;

    }

    // Unwraps the drawable's bitmap, pairs it with the BitmapPool in primary and hands both to the
    // encoder in secondary, whose result is returned unchanged.
    override fun encode(data: Any?, file: File?, options: EncodeOptions?): Boolean {
        val resource = data as DrawableResource
        val bitmapHolder = BitmapHolder((resource.get() as BitmapDrawable).bitmap, primary as BitmapStore?)
        return (secondary as BitmapFileEncoder).encode(bitmapHolder, file, options)
    }

    // Parses the whole body with the Gson reader and the TypeAdapter in secondary; any token left
    // after the first value raises JsonIOException. The body is closed in the finally block
    // whether parsing succeeds or throws.
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody
        val reader = body.charStream()
        val jsonReader = (primary as Gson).newJsonReader(reader)
        try {
            val read = (secondary as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            return read
        } finally {
            body.close()
        }
    }

    // Returns true only if server, app id, app key, AF key and language are all present,
    // initialize returns true and lifecycle registration succeeds. A missing setting is logged and
    // clears the result, but setup continues with the rest. The channel is optional and does not
    // affect the result.
    fun configure(context: Context, config: TrackingConfig): Boolean {
        var configure = true
        // Must run first: Prefs.init, the clock sync, initialize and the lifecycle registration
        // all read primary as a Context.
        this.primary = tracking.AppInfo.appContextOf(context)
        Prefs.init(primary as Context?)
        var z: Boolean = true
        if (!TextUtils.isEmpty(config.server)) {
            Prefs.putString("sYRkUdkE", config.server)
        } else {
            TrackingConfig.logError("Server EMPTY")
            z = false
        }
        val appId = config.appId
        if (appId != 0) {
            Prefs.putInt("NZ7RJgZR", appId)
        } else {
            TrackingConfig.logError("AppID EMPTY")
            z = false
        }
        if (!TextUtils.isEmpty(config.appKey)) {
            Prefs.putString("A5Ir9Xqj", config.appKey)
        } else {
            TrackingConfig.logError("AppKey EMPTY")
            z = false
        }
        if (!TextUtils.isEmpty(config.afKey)) {
            Prefs.putString("Gxzmd75D", config.afKey)
        } else {
            TrackingConfig.logError("AF-Key IS EMPTY!")
            z = false
        }
        if (!TextUtils.isEmpty(config.language)) {
            Prefs.putString("LyyCk_U1", config.language)
        } else {
            TrackingConfig.logError("Language EMPTY")
            z = false
        }
        if (!TextUtils.isEmpty(config.channel)) {
            Prefs.putString("qC5hWuti", config.channel)
        }
        // firstInit is true only on the run that finds the init flag unset; that run sets the
        // flag, so later runs report false.
        val initialized = Prefs.getBoolean("key_init_1")
        config.firstInit = !initialized
        if (!initialized) {
            Prefs.setFlag("key_init_1")
        }
        // When the persisted flag is missing, disabled is set and stays so until trackActivity
        // sees a state-1 activity and writes the flag.
        ready = Prefs.getBoolean("Ao4nxfTV")
        if (ready) {
            val callback = TrackingConfig.INSTANCE.callback
            if (callback != null) {
                val task =
                    f_2(callback, 21)
                val executor = TaskRunner.executor
                try {
                    // The callback task is posted to the main looper; if creating the Handler or
                    // posting throws, it runs on the calling thread and its own errors are only
                    // printed.
                    Handler(Looper.getMainLooper()).post(task)
                } catch (th: Throwable) {
                    try {
                        task.run()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            disabled = true
        }
        val clock = ServerClock.INSTANCE
        val serverTime =
            Prefs.getLong("MbFoV6pM", 0L)
        val syncWallTime =
            Prefs.getLong("QqsKWVI5", 0L)
        val syncElapsedTime =
            Prefs.getLong("Pdh7gfiD", 0L)
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val zero = 0L
        // Any of the three persisted clock values at zero or below means there is no usable
        // earlier sync, so a full sync is requested.
        if (serverTime <= zero || syncWallTime <= zero || syncElapsedTime <= zero) {
            clock.sync(primary as Context?)
        } else {
            clock.serverTime = serverTime
            clock.syncElapsedTime = syncElapsedTime
            clock.syncWallTime = syncWallTime
            // Wall clock still matches the elapsed time since the last sync.
            if (kotlin.math.abs(currentTimeMillis - elapsedRealtime - (syncWallTime - syncElapsedTime)) <= 1000) {
                // For example, a sync stored at wall time 1,000,000 with elapsed time 400,000
                // gives a difference of 600,000; now at 1,050,000 and 450,000 the difference is
                // still 600,000, a drift of 0, so state 3 is kept.
                clock.state = 3
                // Even with consistent clocks, a new sync is requested once more than 21,600,000
                // ms, six hours, of wall time have passed since the stored sync.
                if (currentTimeMillis - syncWallTime > 21600000) {
                    clock.sync(primary as Context?)
                }
            } else {
                // A drift above 1000 ms, such as the device clock moved ahead by 5 seconds, marks
                // state 2 and forces a new sync.
                clock.state = 2
                clock.sync(primary as Context?)
            }
        }
        val currentTimeMillis2 = System.currentTimeMillis()
        val savedWallTime = Prefs.getLong("B_geqR1yf", 0L)
        val savedElapsedTime = Prefs.getLong("FiE8GEOA", 0L)
        var zeroTime = 0L
        // The saved pair is used only if both values are positive and the saved wall time is
        // earlier than now.
        if (savedWallTime > zeroTime && currentTimeMillis2 > savedWallTime && savedElapsedTime > zeroTime) {
            val savedOffset =
                Prefs.getLong("mJXWK0GV", 0L)
            val elapsedRealtime2 = SystemClock.elapsedRealtime()
            if (Math.abs(currentTimeMillis2 - elapsedRealtime2 - (savedWallTime - savedElapsedTime)) <= 1000) {
                // elapsedRealtime2 cancels out, so the offset equals savedOffset minus
                // savedElapsedTime; for example 5000 and 2000 give 3000, whatever the current
                // elapsed time.
                clock.offset = (savedOffset + (elapsedRealtime2 - savedElapsedTime)) - elapsedRealtime2
                // The daily value is restored only when it was saved on the same day as now, so it
                // starts from its default each new day.
                if (TimeUtils.isSameDay(savedWallTime, currentTimeMillis2)) {
                    clock.dailyValue = Prefs.getLong("BsxhnLvK", 0L)
                }
                // A restored offset lowers any state below 3 to 1, while state 3 from a consistent
                // sync is kept.
                if (clock.state < 3) {
                    clock.state = 1
                }
            }
        }
        val reporter = EventReporter.INSTANCE
        // started is set before the start task is submitted, so later configure calls skip this
        // block.
        if (!reporter.started) {
            reporter.started = true
            val context2 =
                tracking.AppInfo.appContextOf(
                    primary as Context?
                )
            reporter.context = context2
            val startTask =
                ReporterStartTask(
                    5,
                    reporter,
                    context2
                )
            reporter.executor.submit(startTask)
        }
        // Runs after Prefs, ready and disabled are set, because initialize reads them; its result
        // is ANDed into the validation result.
        z = z and initialize(primary as Context?)
        val tracker = LifecycleTracker.INSTANCE
        // Unregistering before registering keeps repeated configure calls from adding the tracker
        // more than once.
        try {
            val context3 = primary as Context?
            var application = context3
            // A plain Context is swapped for its application context; if that cast or call fails,
            // the error is printed and configure returns false.
            if (context3 !is Application) {
                application = context3!!.applicationContext
            }
            val application2: Application? = application as Application?
            application2!!.unregisterActivityLifecycleCallbacks(tracker)
            application2.registerActivityLifecycleCallbacks(tracker)
        } catch (e2: Exception) {
            e2.printStackTrace()
            configure = false
        }
        if (!(z and configure)) {
            configure = false
        }
        // secondary keeps the handle of the periodic task, so a new one is scheduled only when
        // none exists or the last one finished; it first runs after 120,000 ms and then every
        // 120,000 ms.
        val future = secondary as ScheduledFuture<*>?
        if (future == null || future.isDone) {
            val reporter2 = EventReporter.INSTANCE
            val task = f_2(this, 22)
            val random = TimeUtils.random
            val unit: TimeUnit = TimeUnit.MILLISECONDS
            secondary = reporter2.executor.scheduleAtFixedRate(task, 120000, 120000, unit)
        }
        return configure
    }

    // The list stays ordered by ascending n, and each n appears at most once. An existing entry
    // with equal n is removed, and the item goes before the first entry whose n is at least
    // item.position.
    fun addSorted(item: FullSpanItem) {
        // The list is created on first insert, so a fresh instance needs no setup before
        // addSorted.
        if (secondary == null) {
            (secondary) = ArrayList<FullSpanItem>()
        }
        val list = secondary as ArrayList<FullSpanItem>
        val size = list.size
        for (i in 0 until size) {
            val existing = list[i]
            if (existing.position == item.position) {
                list.removeAt(i)
            }
            // With the list ascending, the first entry whose position is at least the item's is
            // the insertion point; an equal entry was just removed, so the item takes its index.
            if (existing.position >= item.position) {
                list.add(i, item)
                return
            }
        }
        // Reached when the list is empty or every entry is smaller, so the item goes last.
        list.add(item)
    }

    // Looks up a per-class entry in the ClassValueCache, then a map keyed by the list of wrapped
    // type arguments. On a miss the compute function in primary runs; a thrown error is stored as
    // a failure outcome, so failures are cached just like successes.
    override fun get(key: ClassReference, types: ArrayList<*>): Any? {
        val cached = (secondary as ClassValueCache)[FeatureFlags.javaClassOf(key)]
        val reference = cached as CacheReference
        val entry = reference.reference.get()
        // If the referenced entry is gone, getOrSet installs one made by a new CacheEntryFactory.
        val parameterized = (entry ?: reference.getOrSet(CacheEntryFactory())) as ParameterizedCacheEntry
        // The key list is sized from the argument count, with 10 as the default.
        val list = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(types, 10))
        for (type in types as ArrayList<TypeReference>) {
            list.add(TypeKey(type))
        }
        val serializers: ConcurrentHashMap<Any?, Any?> = parameterized.serializers
        var result = serializers[list]
        if (result == null) {
            var computed: Any?
            try {
                computed = (primary as Function2<Any?, Any?, Any?>).invoke(key, types)
            } catch (e: Throwable) {
                computed = Outcomes.failure(e)
            }
            val outcome = Outcome(computed)
            // putIfAbsent makes concurrent misses settle on whichever outcome was stored first;
            // the losing computation is discarded.
            result = serializers.putIfAbsent(list, outcome)
            if (result == null) {
                result = outcome
            }
        }
        return (result as Outcome<*>).value
    }

    // Marks every span slot as -1 while keeping the array's size, and drops the whole full-span
    // item list.
    fun clear() {
        val data = primary as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        secondary = null
    }

    // Guarantees that index position is valid and new slots read -1. A fresh array has
    // max(position, 10) + 1 slots. An existing one doubles until it exceeds position, for example
    // size 11 and position 30 grow to 22 and then 44, with slots 11 to 43 set to -1.
    fun ensureCapacity(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
        } else if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val newArr = IntArray(length)
            System.arraycopy(data, 0, newArr, 0, data.size)
            primary = newArr
            Arrays.fill(newArr, data.size, newArr.size, -1)
        }
    }

    // Walks the list backwards so removing an item does not shift the ones still to visit; then
    // clearRange resets the span values from position on.
    fun removeFrom(position: Int) {
        val list = secondary as ArrayList<FullSpanItem>?
        if (list != null) {
            for (index in list.size - 1 downTo 0) {
                if ((secondary as ArrayList<FullSpanItem>)[index].position >= position) {
                    (secondary as ArrayList<FullSpanItem>).removeAt(index)
                }
            }
        }
        clearRange(position)
    }

    override fun isSupportZoomOut(mBridgeIds: MBridgeIds, z: Boolean) {
    }

    // Scans the ascending list for the first item in [minPosition, maxPosition) whose gapDir
    // matches direction, or any item when direction is 0, or one with hasUnwantedGapAfter. It
    // stops at the first position at or past maxPosition; with items 3, 7, 9 and range 5 to 9, 3
    // is skipped, 7 is tested and 9 ends the search.
    fun findMatching(minPosition: Int, maxPosition: Int, direction: Int): FullSpanItem? {
        val list = secondary as ArrayList<FullSpanItem>? ?: return null
        val size = list.size
        for (index in 0 until size) {
            val item = (secondary as ArrayList<FullSpanItem>)[index]
            val position = item.position
            if (position >= maxPosition) {
                return null
            }
            if (position >= minPosition) {
                if (!(direction == 0 || item.gapDir == direction) && !item.hasUnwantedGapAfter) {
                } else {
                    return item
                }
            }
        }
        return null
    }

    override fun getEncodeStrategy(options: EncodeOptions?): Int {
        return 2
    }

    // Scans from the end and returns the first item whose position matches exactly, or null when
    // there is no list or no match.
    fun findExact(position: Int): FullSpanItem? {
        val list = secondary as ArrayList<FullSpanItem>? ?: return null
        var item: FullSpanItem? = null
        for (index in list.size - 1 downTo 0) {
            item = (secondary as ArrayList<FullSpanItem>)[index]
            if (item?.position == position) {
                return item
            }
        }
        return null
    }

    // Records each bucket name once, in the order it is first asked for, and returns the live list
    // for that bucket, created empty on first use; entries the caller adds show up in
    // getRegisteredTypes.
    @Synchronized
    fun listFor(bucket: String): MutableList<Any?> {
        val names = this.primary as ArrayList<String>
        if (!names.contains(bucket)) {
            names.add(bucket)
        }
        val map: HashMap<String, MutableList<Any?>> = secondary as HashMap<String, MutableList<Any?>>
        var list = map[bucket]
        if (list == null) {
            list = ArrayList<Any?>()
            map[bucket] = list
        }
        return list
    }

    // Walks buckets in registration order and collects each entry's resourceClass when the entry's
    // dataClass accepts the given dataClass and the resourceClass fits the requested one.
    // Duplicates are skipped, keeping first-seen order; for example an entry from InputStream to
    // Bitmap matches a query for FileInputStream and Object.
    @Synchronized
    fun getRegisteredTypes(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        for (bucket in primary as ArrayList<String>) {
            // A bucket name without a list is skipped.
            val entries: List<DecoderEntry> = (secondary as HashMap<String, List<DecoderEntry>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !list.contains(entry.resourceClass)) {
                    list.add(entry.resourceClass)
                }
            }
        }
        return list
    }

    // Resets span values from position up to and including the next full-span item's position, and
    // returns the exclusive end of the reset range; it returns -1 when there is no array or
    // position lies past it. With size 20, items at 5 and 12 and position 5: both items are
    // removed, slots 5 to 12 become -1, and 13 is returned.
    fun clearRange(position: Int): Int {
        val data = primary as IntArray? ?: return -1
        if (position >= data.size) {
            return -1
        }
        var end = -1
        val list = secondary as ArrayList<FullSpanItem>?
        if (list != null) {
            val exact = findExact(position)
            if (exact != null) {
                list.remove(exact)
            }
            val found = list.indexOfFirst { it.position >= position }
            if (found != -1) {
                val next = list[found]
                list.removeAt(found)
                end = next.position
            }
        }
        // With no later item, everything from position to the end is reset and the array size is
        // returned.
        if (end == -1) {
            val all = primary as IntArray
            Arrays.fill(all, position, all.size, -1)
            return (primary as IntArray).size
        }
        end++
        val min = Math.min(end, (primary as IntArray).size)
        Arrays.fill(primary as IntArray, position, min, -1)
        return min
    }

    // Requires primary to hold the InterstitialAdHolder; the click is forwarded unchanged.
    override fun onInterstitialAdClicked(info: ATAdInfo?) {
        val holder = primary as InterstitialAdHolder?
        holder!!.notifyClicked()
    }

    override fun onInterstitialAdClose(info: ATAdInfo?) {
        val holder = primary as InterstitialAdHolder?
        holder!!.notifyClosed(0)
    }

    // Ends the holder's loading state before reporting the failure. The error code string is
    // parsed as an integer, so "4001" gives 4001, while a null or non-numeric code such as "abc"
    // keeps the default 100.
    override fun onInterstitialAdLoadFail(e: AdError?) {
        val holder = primary as InterstitialAdHolder?
        BaseAdHolder.finishLoading(holder)
        var code = 100
        try {
            if (e != null) {
                val errorCode = e.code
                if (errorCode != null) {
                    code = Integer.parseInt(errorCode)
                }
            }
        } catch (e1: Exception) {
        }
        holder!!.notifyLoadFailed(code, e?.desc)
    }

    // Chooses the eCPM to report, refuses a request id already marked loaded, refuses ads whose
    // extra info names "admob" as custom, then records the load, notifies the holder, reports
    // stats and starts the load task.
    override fun onInterstitialAdLoaded() {
        val declaredField: Field
        val holder = primary as InterstitialAdHolder?
        val interstitial = (holder!!.interstitial as ATInterstitial?)
        // A missing interstitial or status gives no top ad info, which ends in a load failure with
        // code 2 after the eCPM is set to 0.0.
        val statusInfo: ATAdStatusInfo? = interstitial?.checkAdStatus()
        val atTopAdInfo: ATAdInfo? = if (statusInfo != null) statusInfo.aTTopAdInfo else null
        var ecpm = 0.0
        var reportedEcpm: Double
        if (atTopAdInfo != null) {
            ecpm = atTopAdInfo.ecpm
            val platform = AdInfoHelper.platformOf(atTopAdInfo.networkFirmId)
            // For platform values other than 4, the top ad's eCPM goes to the holder but the value
            // kept for reporting starts at 0.0.
            if (platform != 4) {
                reportedEcpm = 0.0
            } else {
                // Read the AdMob adapter's unit price through reflection.
                try {
                    declaredField = atTopAdInfo.javaClass.getDeclaredField("a")
                    declaredField.isAccessible = true
                    val adapter = declaredField.get(atTopAdInfo)
                    if (adapter is AdmobATInterstitialAdapter) {
                        val unitGroupInfo = adapter.unitGroupInfo
                        if (unitGroupInfo == null) {
                            ecpm = 0.0
                        } else {
                            val priceField = unitGroupInfo.javaClass.getDeclaredField("M")
                            priceField.isAccessible = true
                            ecpm = priceField.getDouble(unitGroupInfo)
                        }
                    } else {
                        ecpm = 0.0
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                    ecpm = 0.0
                }
                // Fallback chain: a reflected price at or below 0 falls back to the holder's
                // floor, for example 1.2, and a floor at or below 0 falls back to the estimate
                // computed with bounds 10.5 and 100.5.
                if (ecpm > 0.0) {
                } else {
                    ecpm = holder.floorEcpm
                    if (ecpm > 0.0) {
                    } else {
                        ecpm = AdInfoHelper.estimateEcpm(atTopAdInfo.placementId, 10.5, 100.5)
                    }
                }
                reportedEcpm = ecpm
            }

        } else {
            reportedEcpm = ecpm
        }
        // Set before the duplicate and custom checks, so the holder has an eCPM even when the load
        // is then rejected.
        holder.setEcpm(ecpm)
        val registry = AdService
        val adConfig = registry.getHandler(26)
        if (adConfig is SdkInitializer) {
            val initializer = adConfig
            // secondary holds this request's id; if the initializer already lists it, the load is
            // reported as failed with -10009 and stops.
            if (initializer.loadedIds.contains(secondary as String?)) {
                holder.notifyLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR")
                return
            }
        }
        if (atTopAdInfo != null) {
            val extInfoMap = atTopAdInfo.extInfoMap
            // toString of a missing map or value yields "null", so only an actual "admob" string
            // takes this branch.
            if ((extInfoMap?.get("custom")).toString() == "admob") {
                holder.invalidate(holder.placementId)
                holder.destroy()
                holder.notifyLoadFailed(3, "load failed custom")
                return
            }
            val adConfig2 = registry.getHandler(26)
            if (adConfig2 is SdkInitializer) {
                val adId = holder.adId
                adConfig2.loadedIds.add(adId)
            }
            // For network firm id 2 the computed value is passed on; otherwise the top ad's eCPM
            // replaces it, so the stats report and load task receive the same value given to
            // notifyLoaded.
            if (atTopAdInfo.networkFirmId == 2) {
                holder.notifyLoaded(reportedEcpm)
            } else {
                reportedEcpm = atTopAdInfo.ecpm
                holder.notifyLoaded(atTopAdInfo.ecpm)
            }
            (holder.statsReporter as AdStatsReporter?)!!.reportLoaded(holder.adType, atTopAdInfo, reportedEcpm)
            val unitId = holder.unitId
            val interstitial = holder.interstitial as ATInterstitial?
            val placementId = holder.placementId
            val factory = LazyComponentFactory(holder, 21);
            val requestId = secondary as String?
            (holder.loadTask as SplashLoadTask?)!!.start(requestId, unitId, interstitial, atTopAdInfo, placementId, reportedEcpm, holder, factory);
        } else {
            holder.notifyLoadFailed(2, "load failed")
        }

    }

    // Finishes the load task before announcing the show, then reports the impression with the
    // price taken from the revenue info and passes that info to the holder.
    override fun onInterstitialAdShow(p0: ATAdInfo?) {
        val holder = primary as InterstitialAdHolder?
        (holder!!.loadTask as SplashLoadTask?)!!.finish();
        holder.notifyShown()
        val revenueInfo = AdInfoHelper.toRevenueInfo(p0)
        (holder.statsReporter as AdStatsReporter?)!!.reportImpression(p0, revenueInfo.price)
        holder.notifyRevenue(revenueInfo)
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo?) {
    }

    // Parses the error code the same way as a load failure, defaulting to 100, but does not end
    // the loading state.
    override fun onInterstitialAdVideoError(e: AdError?) {
        val holder = primary as InterstitialAdHolder?
        var code = 100
        try {
            if (e != null) {
                val errorCode = e.code
                if (errorCode != null) {
                    code = Integer.parseInt(errorCode)
                }
            }
        } catch (e1: Exception) {
        }
        holder!!.notifyShowFailed(code, e?.desc)
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo?) {
    }

    // primary holds the request id; it is dropped from the current provider's loaded set, if there
    // is one, and the adapter is told with code -1 and a message such as "msg : timeout | reqType
    // : 1".
    override fun onLoadFailed(mbridgeIds: MBridgeIds?, msg: String?, nbRequestType: Int) {
        val requestId = this.primary as String?;
        if (requestId != null) {
            BidAdapterProvider.current()?.loadedIds?.remove(requestId)
        };
        (secondary as SplashAdAdapter?)!!.notifyLoadFailed(-1, "msg : $msg | reqType : $nbRequestType")
    }

    // Adds the request id to the current provider's loaded set before telling the adapter the load
    // succeeded.
    override fun onLoadSuccessed(mbridgeIds: MBridgeIds?, nbRequestType: Int) {
        val requestId = this.primary as String?;
        if (requestId != null) {
            BidAdapterProvider.current()?.loadedIds?.add(requestId)
        }
        (secondary as SplashAdAdapter?)!!.notifyLoaded()
    }

    // Does nothing if this instance already holds a channel. Otherwise it creates missing parent
    // directories, opens the file for writing and blocks in lock until the exclusive lock is
    // granted.
    @Throws(IOException::class)
    fun lockFile() {
        val path = primary as String
        if (secondary as FileChannel? != null) {
            return
        }
        try {
            val file = File(path)
            val parentFile = file.parentFile
            parentFile?.mkdirs()
            val channel = FileOutputStream(file).channel
            // Stored before locking so the catch block can close the channel if locking fails.
            secondary = channel
            channel?.lock();
        } catch (th: Throwable) {
            (secondary as FileChannel?)?.close()
            secondary = null
            throw IllegalStateException("Unable to lock file: '$path'.", th)
        }
    }

    // Shifts span values right by count from position, fills the gap with -1 and moves items at or
    // after position up by count; nothing happens when position lies past the array. With size 20,
    // position 4 and count 3, slots 4 to 16 move to 7 to 19, the last three values drop off, and
    // an item at 4 moves to 7.
    fun insertGap(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureCapacity(end)
            val resized = primary as IntArray?
            System.arraycopy(resized, position, resized, end, resized!!.size - position - count)
            Arrays.fill((primary as IntArray?), position, end, -1)
            val list = secondary as ArrayList<FullSpanItem>?
            if (list != null) {
                for (index in list.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<FullSpanItem>?)!![index]
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        item.position = itemPosition + count
                    }
                }
            }
        }
    }

    // Shifts span values left by count from position and fills the freed tail with -1. Items
    // inside the removed range are dropped and later ones move down; with position 4 and count 3,
    // an item at 5 is removed and one at 10 becomes 7.
    fun removeRange(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            // Growing the array to cover end keeps the copy's source index valid when the range
            // reaches past the current size.
            ensureCapacity(end)
            System.arraycopy(
                (primary as IntArray),
                end,
                (primary as IntArray),
                position,
                (primary as IntArray).size - position - count
            )
            val resized = primary as IntArray
            Arrays.fill((primary as IntArray), (primary as IntArray?)!!.size - count, resized.size, -1)
            val list = secondary as ArrayList<FullSpanItem>?
            if (list != null) {
                for (index in list.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<FullSpanItem>?)!![index]
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (secondary as ArrayList<FullSpanItem>).removeAt(index)
                        } else {
                            item.position = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    // State 1 is the one-time enabling gate: excluded activities and an already set flag leave it
    // as is. Otherwise the flag is persisted, ready is set, disabled cleared, INSTANCE.initialize
    // runs and the callback task is posted. Any other state is dropped while disabled and
    // otherwise handed to TaskRunner.
    fun trackActivity(activity: Activity, state: Int) {
        val context = tracking.AppInfo.appContextOf(activity)
        val random = TimeUtils.random
        var activityName: String? = null
        try {
            // If reading the class name fails, activityName stays null and is still used for the
            // exclusion check and the task.
            activityName = activity.javaClass.name
        } catch (th: Throwable) {
        }
        if (state == 1) {
            val config = TrackingConfig.INSTANCE
            var contains: Boolean
            try {
                // An error reading the exclusion list counts as not excluded.
                contains = config.excludedActivities.contains(activityName)
            } catch (e: Throwable) {
                e.printStackTrace()
                contains = false
            }
            if (contains || ready || Prefs.getBoolean("Ao4nxfTV")) {
                return
            }
            ready = true
            Prefs.setFlag("Ao4nxfTV")
            disabled = false
            InterstitialAdHandler.INSTANCE.initialize(activity)
            val callback = config.callback
            if (callback != null) {
                val task =
                    f_2(callback, 21)
                val executor = TaskRunner.executor
                try {
                    Handler(Looper.getMainLooper()).post(task)
                } catch (th: Throwable) {
                    try {
                        task.run()
                    } catch (e2: Throwable) {
                        e2.printStackTrace()
                    }
                }
            }
        } else if (disabled) {
        } else {
            val task = B_2(this, activityName, state, context, 2)
            TaskRunner.execute(task)
        }
    }

    // Lowers the key's interest count under this instance's monitor; when it reaches zero the lock
    // leaves the map and goes back to the pool if fewer than 10 are pooled. Releasing an unknown
    // key, or one whose count is already below 1, throws.
    fun release(safeKey: String) {
        val writeLock: WriteLock

        synchronized(this) {
            val obj = (primary as HashMap<String, WriteLock>).get(safeKey)
            Preconditions.checkNotNull(obj, "Argument must not be null")
            writeLock = obj as WriteLock
            val count = writeLock.interestedThreads
            if (count < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${writeLock.interestedThreads}")
            }
            writeLock.interestedThreads = count - 1
            if (writeLock.interestedThreads == 0) {
                val removed = (primary as HashMap<String, WriteLock>).remove(safeKey)
                // Compares the removed entry with the decremented one, so any difference between
                // them shows up as an IllegalStateException.
                if (removed != writeLock) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: $writeLock, but actually removed: $removed, safeKey: $safeKey")
                }
                val pool = secondary as LockPool
                synchronized(pool.locks) {
                    // The pool stays at most 10 locks; extra locks are dropped.
                    if (pool.locks.size < 10) {
                        pool.locks.offer(removed)
                    }
                }
            }
        }
        // Unlocks only after the bookkeeping and outside the monitor, so the map and count are
        // updated before a waiting thread can take the lock.
        writeLock.lock.unlock()
    }
}
