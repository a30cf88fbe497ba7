/*
 * Holds four untyped slots (cacheQueues, pendingKeys, listeners, lookup) that each constructor
 * fills with different objects, and each group of methods casts the slots to the types its own
 * constructor stored, so a method works only on an instance built by the matching constructor. The
 * map-based instance is an ad cache: lookup maps unit ids to session lists sorted by price,
 * listeners maps placement keys to unit ids, pendingKeys maps unit ids to filters, and cacheQueues
 * maps unit ids to deques of soft callback references. addToQueue fills the lists and then wakes
 * waiting callbacks, while the find, count and clear methods drop expired sessions and pick ready
 * ones. Other instances forward banner calls, supply task executors, assemble a Retrofit, adapt
 * support action-mode callbacks to platform ones, get or create ViewModels, or feed a channel
 * drained by a coroutine loop.
 */
package ads.mediator

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase_Impl
import app.actionmode.ActionModeCallback
import app.actionmode.ActionModeWrapper
import androidx.appcompat.view.ActionMode as SupportActionMode
import androidx.activity.ComponentActivity as ActivityHost
import app.actor.ActorCompletion
import app.actor.ActorMessage
import app.actor.CollectLoop
import app.actor.MessageConsumer
import ads2.AdCallbackAdapter
import app.adlisteners.IAdManager
import app.ads.AdPlacement
import app.ads5.AdFilter
import app.ads5.accepts
import app.ads5.AdService
import app.ads5.OmSession
import app.airquality.StateTransform
import java.lang.IllegalStateException as IllegalStateError
import kotlinx.coroutines.channels.Channel as MessageChannel
import androidx.collection.SimpleArrayMap as SimpleMap
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.work.impl.utils.SerialExecutorImpl as SerialExecutor
import app.config.FeatureFlags
import app.handlers.JobCompletionHandler
import app.location.PermissionResultCallback
import androidx.core.internal.view.SupportMenuItem as CompatMenuItem
import app.net.converter.GsonConverterFactory
import app.net.rest.BuiltInFactory
import app.net.rest.Retrofit
import app.net.rest.RetrofitPlatform
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient as HttpClient
import okhttp3.OkHttpClient.Builder as HttpClientBuilder
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import java.util.concurrent.Executor
import app.threading.MainThreadExecutor
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableViewModelExtras
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras
import app.viewtypes.TypeStorage
import com.lorlerio.dailyalert.ad.scene.ban.BannerView
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

// The four slots below hold different things depending on the constructor used.
@Suppress("UNCHECKED_CAST")
class AdManager : IAdManager, TaskExecutor, ActionModeCallback {
    /**
     * Map build: unit id to deque of soft callback references; other builds store the banner
     * container, activity, scope, database, ViewModel store, serial executor or platform
     * action-mode callback here.
     */
    @JvmField
    var cacheQueues: Any? = null
    /**
     * Map build: unit id to filter; other builds store the base URL, message consumer, factory,
     * dispatcher, unit id or context here.
     */
    @JvmField
    var pendingKeys: Any? = null
    /**
     * Map build: placement key to unit ids; the list build keeps converter factories here, read by
     * buildRetrofit and appended by addCallback.
     */
    @JvmField
    var listeners: Any? = null
    /**
     * Map build: unit id to price-sorted sessions, and also the lock object for the cache methods;
     * it is a val, so every constructor must assign it.
     */
    @JvmField
    val lookup: Any

    /**
     * Kind 9 builds the two lists that buildRetrofit reads, leaving cacheQueues and pendingKeys
     * null, so setBaseUrl must run before buildRetrofit and a default client is built; any other
     * kind builds the four string-keyed maps of the ad cache.
     */
    constructor(kind: Int) {
        when (kind) {
            9 -> {
                listeners = ArrayList<Any?>()
                lookup = ArrayList<Any?>()
            }

            else -> {
                cacheQueues = HashMap<String, Any?>()
                pendingKeys = HashMap<String, Any?>()
                listeners = HashMap<String, Any?>()
                lookup = HashMap<String, Any?>()
            }
        }
    }

    /**
     * Registers a permission launcher and an activity-result launcher, each reporting to a
     * PermissionResultCallback tagged 0 or 1; androidx requires this registration before the
     * activity reaches STARTED.
     */
    constructor(activity: ActivityHost) {
        cacheQueues = activity
        listeners = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(this, 0))
        lookup = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this, 1))
    }

    /**
     * The channel is unbounded and the counter in lookup starts at 0, which collectMessages reads
     * to decide whether to launch the consumer; a scope without a Job gets no completion handler.
     */
    constructor(scope: CoroutineScope, onComplete: ActorCompletion, consumeMessage: MessageConsumer) {
        cacheQueues = scope
        pendingKeys = consumeMessage
        listeners = MessageChannel<ActorMessage>(MessageChannel.UNLIMITED)
        lookup = AtomicInteger(0)
        val job = scope.coroutineContext.get(Job) as Job?
        if (job != null) {
            job.invokeOnCompletion(JobCompletionHandler(1, onComplete, this))
        }
    }

    constructor(impl: WorkDatabase_Impl) {
        cacheQueues = impl
        pendingKeys = EntityInserter(impl, 4)
        listeners = QueryStatement(impl, 2)
        lookup = QueryStatement(impl, 3)
    }

    /**
     * lookup receives a fresh object used only as the lock in getOrCreateViewModel.
     */
    constructor(appViewModelStore: ViewModelStore, factory: ViewModelProvider.Factory, extras: ViewModelExtras) {
        cacheQueues = appViewModelStore
        pendingKeys = factory
        listeners = extras
        lookup = Any()
    }

    /**
     * The Handler and MainThreadExecutor back getMainThreadExecutor; the given executor is wrapped
     * so tasks run one at a time, and pendingKeys holds a coroutine dispatcher over that same
     * serial executor.
     */
    constructor(onBackPressedExecutor: ExecutorService) {
        listeners = Handler(Looper.getMainLooper())
        lookup = MainThreadExecutor(this, 2)
        val serialExecutor = SerialExecutor(onBackPressedExecutor)
        cacheQueues = serialExecutor
        pendingKeys = CoroutineLauncher.asDispatcher(serialExecutor)
    }

    /**
     * Banner build, read by loadBanner, hideLoading and onAdClicked.
     */
    constructor(
        adViewContainer: BannerView,
        adUnitId: String,
        listener: FragmentActivity,
        defaultAdPlacement: AdPlacement
    ) {
        cacheQueues = adViewContainer
        pendingKeys = adUnitId
        listeners = listener
        lookup = defaultAdPlacement
    }

    /**
     * The list holds one wrapper per support action mode, and the map caches one platform menu
     * wrapper per MenuBuilder.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        pendingKeys = context
        cacheQueues = callback
        listeners = ArrayList<Any?>()
        lookup = SimpleMap<Any?, Any?>(0)
    }

    constructor(storage: TypeStorage, wrapper: RecyclerView.Adapter<*>) {
        lookup = storage
        cacheQueues = SparseIntArray(1)
        pendingKeys = SparseIntArray(1)
        listeners = wrapper
    }

    /**
     * Shows the ad in the stored container with the stored unit id, activity and placement,
     * passing true and a null final argument.
     */
    override fun loadBanner() {
        (cacheQueues as BannerView).showAd(
            pendingKeys as String,
            listeners as FragmentActivity,
            true,
            lookup as AdPlacement,
            null
        )
    }

    /**
     * Hides only the placeholder; the container itself stays visible.
     */
    override fun hideLoading() {
        (cacheQueues as BannerView).placeholderView.visibility = View.GONE
    }

    override fun onError(code: Int, message: String) {
    }

    /**
     * While the "banner" flag is off, a click hides the container and marks it destroyed; while
     * the flag is on, the click changes nothing.
     */
    override fun onAdClicked() {
        if (!FeatureFlags.isEnabled("banner")) {
            val adViewContainer = cacheQueues as BannerView
            adViewContainer.visibility = View.GONE
            adViewContainer.isDestroyed = true
        }
    }

    override fun onAdClose() {
    }

    /**
     * Valid only on the executor build; any other build fails the cast with ClassCastException.
     */
    override fun getMainThreadExecutor(): Executor = lookup as Executor

    override fun getSerialTaskExecutor(): SerialExecutor = cacheQueues as SerialExecutor

    /**
     * Stores the parsed URL only when its last path segment is empty, which means the path ends in
     * '/'; for example, a path /api/ parses to segments ["api", ""] and passes, while /api gives
     * ["api"] and throws IllegalArgumentException.
     */
    fun setBaseUrl(baseUrl: String) {
        val builder = baseUrl.toHttpUrl().newBuilder()
        val parsedUrl = builder.build()
        require("" == parsedUrl.pathSegments[parsedUrl.pathSegments.size - 1]) { "baseUrl must end in /: $parsedUrl" }
        pendingKeys = parsedUrl
    }

    /**
     * Requires setBaseUrl first; a null cacheQueues means a new default client is built on every
     * call.
     */
    fun buildRetrofit(): Retrofit {
        if ((pendingKeys as HttpUrl?) == null) {
            throw IllegalStateException("Base URL required.")
        }
        val configuredFactory = cacheQueues as HttpClient?
        val callFactory = configuredFactory ?: HttpClientBuilder().build()
        val callbackExecutor = RetrofitPlatform.callbackExecutor
        val platform = RetrofitPlatform.platform

        // Call adapters: the configured ones followed by the platform defaults.
        val adapterFactories = ArrayList<Any?>(lookup as ArrayList<Any?>)
        val defaultCallAdapterFactories = platform.defaultCallAdapterFactories(callbackExecutor)
        adapterFactories.addAll(defaultCallAdapterFactories)

        val defaultConverterFactories = platform.defaultConverterFactories()
        val converters = listeners as ArrayList<Any?>
        // Reserves exact capacity: for example, 2 configured converters, the built-in one and 3
        // platform defaults give 6.
        val size = converters.size + 1 + defaultConverterFactories.size
        val factories = ArrayList<Any?>(size)

        // Converters: the built-in one first, then the configured ones, then the platform defaults.
        factories.add(BuiltInFactory(0))
        factories.addAll(converters)
        factories.addAll(defaultConverterFactories)

        val baseUrl = pendingKeys as HttpUrl
        // Both lists are handed over as unmodifiable views, so the Retrofit cannot change them
        // through these references.
        val converterFactories = Collections.unmodifiableList(factories)
        val callAdapterFactories = Collections.unmodifiableList(adapterFactories)
        defaultCallAdapterFactories.size
        return Retrofit(
            callFactory,
            baseUrl,
            converterFactories,
            callAdapterFactories,
            callbackExecutor
        )
    }

    /** Queues [session] under [adUnitId] and the other units of its placement; same as [addToQueue]. */
    fun add(adUnitId: String, session: OmSession) = addToQueue(adUnitId, session)

    /**
     * Same as add and addToQueue.
     */
    fun put(adUnitId: String, session: OmSession) = addToQueue(adUnitId, session)

    /** Drops expired sessions and those whose network is not ready; same as [clearInvalid]. */
    fun refresh() = clearInvalid()

    /**
     * Creates and stores an empty list on first use, so later calls for the same unit id return
     * the same instance.
     */
    @Synchronized
    fun getOrCreateList(adUnitId: String): MutableList<OmSession> {
        val map = lookup as HashMap<String, MutableList<OmSession>>
        var list = map[adUnitId]
        if (list == null) {
            list = mutableListOf()
            map[adUnitId] = list
        }
        return list
    }

    /**
     * Each unit keeps at most 30 callbacks; when the deque is full the oldest entry at the back is
     * dropped, and the newest goes to the front, which is where addToQueue polls first.
     */
    @Synchronized
    fun cacheResult(adUnitId: String, result: AdCallbackAdapter) {
        val queues = cacheQueues as HashMap<String, LinkedBlockingDeque<SoftReference<AdCallbackAdapter>>>
        var keys = queues[adUnitId]
        if (keys == null) {
            keys = LinkedBlockingDeque(30)
            queues[adUnitId] = keys
        }
        if (keys.remainingCapacity() <= 0) {
            keys.pollLast()
        }
        // A soft reference lets the collector reclaim the callback; addToQueue skips references
        // that have been cleared.
        keys.offerFirst(SoftReference<AdCallbackAdapter>(result))
    }

    // Consults the filter of the session's unit and, if it rejects the ad type,
    // the filters of the other units of the same placement.
    @Synchronized
    fun checkFilters(session: OmSession) {
        val info = session.adInfo
        val unitId = info.unitId
        val filter = (pendingKeys as HashMap<String, AdFilter>)[unitId]
        if (filter != null) {
            if (!filter.accepts(info.type)) {
                // The placement's unit ids come from the map that addToQueue fills.
                val unitIds = (listeners as HashMap<String, List<String>>)[info.placementKey]
                if (unitIds != null) {
                    for (otherId in unitIds) {
                        if (otherId == unitId) {
                            continue
                        }
                        val other = (pendingKeys as HashMap<String, AdFilter>)[otherId]
                        if (other != null && other.accepts(info.type)) {
                            return
                        }
                    }
                    return
                }
            }
        } else {
            val unitIds = (listeners as HashMap<String, List<String>>)[session.adInfo.placementKey]
            if (unitIds != null) {
                for (otherId in unitIds) {
                    if (otherId == unitId) {
                        continue
                    }
                    val other = (pendingKeys as HashMap<String, AdFilter>)[otherId]
                    if (other != null && other.accepts(session.adInfo.type)) {
                        return
                    }
                }
                return
            }
        }
    }

    /**
     * Records adUnitId under the session's placement, then inserts the same session into the list
     * of every unit of that placement, so one session can sit in several lists. Any Throwable is
     * printed and swallowed, which leaves insertions made before the failure in place.
     */
    @Synchronized
    fun addToQueue(adUnitId: String, session: OmSession) {
        try {
            lateinit var list: MutableList<String>
            synchronized(lookup){
                val placementKey = session.adInfo.placementKey
                 list = (listeners as HashMap<String, MutableList<String>>).getOrPut(placementKey) { mutableListOf() }
                // Keeps each unit id at most once per placement.
                if (list!!.isEmpty() || !list!!.contains(adUnitId)) {
                    list!!.add(adUnitId)
                }

                for (unitId in list!!) {
                    var queue = (lookup as HashMap<String, MutableList<OmSession>>)[unitId]
                    if (queue == null) {
                        queue = mutableListOf()
                        (lookup as HashMap<String, MutableList<OmSession>>)[unitId] = queue
                    }

                    // Sessions are kept sorted by price, highest first.
                    synchronized(lookup) {
                        if (!queue.isNullOrEmpty()) {
                            val entityPrice =
                                if (session.adInfo.hasBid()) session.adInfo.bidPrice() else session.adInfo.price

                            for ((index, cached) in queue!!.withIndex()) {
                                val cachedPrice =
                                    if (cached.adInfo.hasBid()) cached.adInfo.bidPrice() else cached.adInfo.price

                                if (entityPrice > cachedPrice) {
                                    queue.add(index, session)
                                    break
                                } else if (index == queue.size - 1) {
                                    queue.add(session)
                                    break
                                }
                            }
                        } else {
                            queue.add(session)
                        }
                    }
                }
            }


            // For every unit that now holds sessions, wakes the newest waiting callback and
            // removes it from the deque; both callback kinds call loadBanner.
            list.forEach { unitId ->
                val validAdCount = (lookup as HashMap<String, MutableList<OmSession>>)[unitId]?.size ?: 0
                if (validAdCount > 0) {
                    val callbackQueue = (cacheQueues as HashMap<String, LinkedBlockingDeque<SoftReference<AdCallbackAdapter>>>)[unitId]
                    val next = callbackQueue?.pollFirst()
                    if (next != null) {
                        val callback = next.get()
                        if (callback != null) {
                            when (callback.kind) {
                                0 -> {
                                    callback.callback.loadBanner()
                                }

                                else -> {
                                    callback.callback.loadBanner()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Removes expired sessions while counting the rest; an unknown unit id counts 0.
     */
    @Synchronized
    fun countValid(adUnitId: String): Int {
        val queue = (lookup as HashMap<String, MutableList<OmSession>>)[adUnitId] ?: return 0

        var validCount = 0
        synchronized(lookup){
            val iterator = queue.iterator()
            while (iterator.hasNext()) {
                val session = iterator.next()
                if (session.isExpired()) {
                    iterator.remove()
                } else {
                    validCount++
                }
            }
        }

        return validCount
    }

    fun addCallback(appOpenAdUtils: GsonConverterFactory) {
        (listeners as ArrayList<GsonConverterFactory>).add(appOpenAdUtils)
    }

    /**
     * The two highest-priced sessions of the unit are never removed, so a list of 2 or fewer
     * returns null. For example, with 5 sessions, only indices 2 to 4 are tested. Matches are
     * removed from every unit list, because addToQueue shares sessions across units, and are then
     * released.
     */
    @Synchronized
    fun removeMatching(s: String, filter: StateTransform): ArrayList<OmSession>? {
        synchronized(lookup) {
            val sessions = (lookup as HashMap<String, MutableList<OmSession>>)[s]
            if (sessions != null) {
                if (sessions.size <= 2) {
                    return null
                }
                val removed = ArrayList<OmSession>()
                for (i in 2..<sessions.size) {
                    val raw = sessions[i]
                    if (filter.invoke(raw.adInfo.type) as Boolean) {
                        removed.add(raw)
                    }
                }

                for (omSession in removed) {
                    for ((_, list) in (lookup as HashMap<String, MutableList<OmSession>>).entries) {
                        if (list.isNotEmpty()) {
                            list.remove(omSession)
                        }
                    }
                    omSession.release()
                }

                return removed
            }
        }
        return null
    }

    /**
     * Walks the unit's list in price order, removing expired sessions, and returns the first
     * session of type i whose platform handler exists and is ready; sessions that do not match are
     * left in place.
     */
    @Synchronized
    fun findValid(i: Int, s: String): OmSession? {
        synchronized(lookup) {
            val sessions = (lookup as HashMap<String, MutableList<OmSession>>)[s]
            if (sessions == null) {
                return null
            } else {
                val iterator = sessions.iterator()

                while (iterator.hasNext()) {
                    val session = iterator.next()
                    if (session.isExpired()) {
                        iterator.remove()
                    } else {
                        val type = session.adInfo.type
                        if (i == type) {
                            val handler = AdService.getHandler(type)
                            if (handler != null && handler.isReady()) {
                                return session
                            }
                        }
                    }
                }

                return null
            }
        }
    }

    /**
     * Like findValid but accepts any ad type: it returns the highest-priced unexpired session
     * whose handler is ready, removing expired sessions on the way.
     */
    @Synchronized
    fun findReady(s: String): OmSession? {
        val sessions = (lookup as HashMap<String, MutableList<OmSession>>)[s]
        if (sessions != null) {
            val iterator = sessions.iterator()

            synchronized(lookup) {
                while (iterator.hasNext()) {
                    val next = iterator.next()

                    if (next.isExpired()) {
                        iterator.remove()
                    } else {
                        // 获取对应平台的广告实例
                        val handler = AdService.getHandler(next.adInfo.type)
                        if (handler != null) {
                            if (handler.isReady()) {
                                return next
                            }
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * Removes, from every unit, the sessions that are expired, that have no handler for their
     * type, or whose handler is not ready.
     */
    @Synchronized
    fun clearInvalid() {
        synchronized(lookup) {
            val adMap = lookup as HashMap<String, MutableList<OmSession>>
            adMap.entries.forEach { entry ->
                val sessions = entry.value
                sessions.iterator().let { iterator ->
                    while (iterator.hasNext()) {
                        val session = iterator.next()
                        if (session.isExpired()) {
                            iterator.remove()
                        } else {
                            val handler = AdService.getHandler(session.adInfo.type)
                            if (handler == null || !handler.isReady()) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first occurrence of the session from each non-empty unit list; empty lists are
     * skipped.
     */
    @Synchronized
    fun removeEntry(omSession: OmSession){
        synchronized(lookup) {
            val adMap = lookup as HashMap<String, MutableList<OmSession>>
            adMap.entries.forEach { entry ->
                val sessions = entry.value
                sessions.iterator().let { iterator ->
                    if (iterator.hasNext()){
                        sessions.remove(omSession)
                    }
                }
            }
        }
    }

    /**
     * Wraps the support mode and item into platform types with the stored context and forwards the
     * click to the platform callback.
     */
    override fun onActionItemClicked(actionMode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = getOrCreateHelper(actionMode)
        return (cacheQueues as ActionMode.Callback)
            .onActionItemClicked(wrapper, MenuItemWrapperICS(pendingKeys as Context, item as CompatMenuItem))

    }

    /**
     * Reuses the cached wrapper for a MenuBuilder, so repeated calls for the same menu pass the
     * same Menu object to the platform callback.
     */
    override fun onCreateActionMode(mode: SupportActionMode, menu: MenuBuilder): Boolean {
        val wrapped = getOrCreateHelper(mode)
        val lookup = lookup as SimpleMap<Any?, Any?>
        var menuObj = lookup.get(menu) as Menu?
        if (menuObj == null) {
            menuObj = MenuWrapperICS(pendingKeys as Context, menu)
            lookup.put(menu, menuObj)
        }

        return (cacheQueues as ActionMode.Callback).onCreateActionMode(wrapped, menuObj)
    }

    /**
     * Matches modes by identity with a linear scan; each new mode appends a wrapper, so the list
     * grows with the number of distinct modes seen.
     */
    fun getOrCreateHelper(mode: SupportActionMode): ActionModeWrapper {
        val helpers = listeners as ArrayList<ActionModeWrapper?>
        val helperCount = helpers.size
        for (i in 0 until helperCount) {
            val helper = helpers[i]
            if (helper != null && helper.mode === mode) {
                return helper
            }
        }

        val newHelper = ActionModeWrapper(pendingKeys as Context, mode)
        helpers.add(newHelper)
        return newHelper
    }

    /**
     * Under the lock, a stored model of the requested class is returned after onRequery when the
     * factory supports it. Otherwise a model is created with a copy of the extras that carries the
     * key and stored under that key, replacing any model of another class.
     */
    fun getOrCreateViewModel(modelClass: KClass<ViewModel>, key: String): ViewModel {
        synchronized(lookup) {
            val viewModel = (cacheQueues as ViewModelStore).get(key)

            if (modelClass.isInstance(viewModel)) {
                val factory = pendingKeys as ViewModelProvider.Factory
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    factory.onRequery(viewModel!!)
                }
                return viewModel as ViewModel
            } else {
                val relaxedMutableExtras = MutableViewModelExtras(listeners as ViewModelExtras)
                relaxedMutableExtras.set(ViewModelProvider.VIEW_MODEL_KEY, key)

                val factory = pendingKeys as ViewModelProvider.Factory

                // AbstractMethodError signals a factory without the newer create overload, so the
                // call falls back to the KClass, then the Class with extras, then the Class alone.
                val created = try {
                    factory.create(modelClass, relaxedMutableExtras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, relaxedMutableExtras)
                    } catch (ex: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }

                (cacheQueues as ViewModelStore).put(key, created)
                return created
            }
        }
    }

    /**
     * With an unbounded channel, trySend fails only once the channel is closed; a close cause, if
     * any, is rethrown as is.
     */
    fun collectMessages(message: ActorMessage) {
        val result = (listeners as MessageChannel<ActorMessage>).trySend(message)
        when {
            result.isClosed -> throw result.exceptionOrNull() ?: IllegalStateError("Channel was closed normally")
            result.isFailure -> throw IllegalStateException("Check failed.")
            else -> if ((lookup as AtomicInteger).getAndIncrement() == 0) {
                    // Only the first pending message starts the consumer loop.
                    val channelConsumerJob = CollectLoop(this, null)
                    CoroutineLauncher.launch(
                        cacheQueues as CoroutineScope,
                        null,
                        null,
                        channelConsumerJob,
                        3
                    )
                }
        }

    }

}
