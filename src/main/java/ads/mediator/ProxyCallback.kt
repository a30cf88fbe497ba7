/*
 * Bundles unrelated callback roles into one class: each constructor fixes an Int kind and fills
 * primary and secondary for that role, and each method casts those fields to the types it expects,
 * so calling a method on an instance built for another role throws ClassCastException. Ad
 * callbacks either route events to a waterfall manager and a ResumeCallback or drive a
 * RewardVideoAdapter2, and position-tagged callbacks report an event before forwarding to a
 * wrapped AdCallback. Other roles cache serializers per class and type list, bind a fragment view
 * lazily, reschedule failed event sends with backoff, move HTTP results onto a callback executor,
 * and query or stop WorkManager work.
 */
package ads.mediator

import app.ads5.BaseAdAdapter
import app.ads2.AdCallback
import app.ads5.AdInfo2
import app.ads6.AdUtils
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkDatabase_Impl
import androidx.viewbinding.ViewBinding as BindingRoot
import app.popup.LazyComponentFactory
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.network.admob.AdmobATRewardedVideoAdapter
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.facebook.FacebookException as LoginError
import com.facebook.internal.WebDialog.OnCompleteListener as DialogCompleteListener
import androidx.core.content.res.ResourcesCompat.FontCallback as TaskRunnableHolder
import com.facebook.login.LoginClient.Request as LoginRequest
import com.facebook.login.WebViewLoginMethodHandler as WebHandlerBase
import com.facebook.login.WebViewLoginMethodHandler as WebLoginHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutines.AppScope
import coroutines.CoroutineLauncher
import kotlin.coroutines.Continuation as PendingContinuation
import kotlin.holder.PropertyDelegate
import dispatch.DispatcherHolder
import app.report.EventRepository
import app.report.PayloadTask as EventSendTask
import httpcall.ApiCall
import httpcall.ApiResponse
import httpcall.ExecutorCall
import httpcall.ResponseCallback
import app.ads5.AdCallback2
import app.ads5.AdData
import app.ads5.AdListener2 as AdLoadListener
import app.ads5.WaterfallBidder as AdLoadManager
import app.ads5.AdManager
import app.ads5.AdStatsReporter
import app.ads5.BidFailedSender
import app.ads5.LossReason
import mediation.OmSessionTask
import app.ads5.ResumeCallback
import app.ads5.DelayedCompleteCoroutine as ResumeHelper
import app.ads5.RewardVideoAdapter2
import app.ads5.SdkInitializer
import mediation.ShownAdRecorder
import app.ads5.SplashLoadTask
import outcome.Failures
import outcome.Outcome
import reflectref.ClassRef
import reflectref.PropertyRef
import reflectref.TypeRef
import app.tracking2.reportAdEvent
import androidx.room.RoomDatabase as Database
import androidx.room.RoomSQLiteQuery as RoomQuery
import androidx.room.util.query as roomQuery
import serializer.TypeSerializer
import serializercache.ProxyCallbackHolder
import serializercache.SerializerCache
import serializercache.TypeKey
import solver.ArrayUtils
import solver.ArrayRow as GoalRow
import solver.SolverVariable as GoalVariable
import target.ValueTarget
import taskresult.FailureTaskRunnable
import taskresult.TaskResult
import taskresult.TypefaceTask as TaskRunnable
import textwatch.EditTextWatcher
import textwatch.WatcherEditableFactory
import app.tracking2.clickEventName
import app.tracking2.startEventName
import tracking.SendCallback
import tracking.TrackingRandom
import values.ValueHolder
import ui.viewbinding.LifecycleCallback
import androidx.work.impl.Processor as WorkProcessor
import androidx.work.impl.StartStopToken as WorkSpecKey
import androidx.work.impl.utils.taskexecutor.TaskExecutor as WorkTaskExecutor
import androidx.work.impl.utils.StopWorkRunnable as WorkSpecEnqueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Shared callback object; [kind] selects which role it plays and what
 * [primary] and [secondary] hold.
 */
open class ProxyCallback(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : OnCompleteListener<Any?>, AdCallback, PropertyDelegate, AdLoadListener, ATRewardVideoListener,
    SerializerCache, DialogCompleteListener, SendCallback, ResponseCallback {


    /**
     * The first argument ends up in secondary and the third in primary, the reverse of their order
     * here.
     */
    constructor(o2: Any?, kind: Int, o3: Any?, flag: Boolean) : this(kind, o3, o2)

    /**
     * Kind 8: the waterfall manager goes in primary and the ResumeCallback that receives the load
     * outcome goes in secondary.
     */
    constructor(manager: AdLoadManager?, callback: ResumeCallback?, info: AdInfo2?) : this(8, manager, callback)

    /**
     * Kind 4: wraps an AdCallback so that start and click events are first reported under the
     * given position id.
     */
    constructor(positionId: String, callBack: AdCallback) : this(4, positionId, callBack)

    /**
     * Kind 5: holds the view-to-binding function, and secondary caches the binding once getValue
     * creates it.
     */
    constructor(viewBinder: Function1<View, *>) : this(5, viewBinder, null)

    /**
     * Kind 0: keeps the WorkManager database in primary, which getDependentWorkIds queries.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, EntityAdapter(database, 0))

    /**
     * Kinds 12 and 16 get fresh containers here, and any other kind leaves both fields null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            12 -> {
                primary = ArrayList<Any?>()
                secondary = ArrayList<Any?>()
            }
            16 -> {
                primary = ValueHolder()
                secondary = null
            }
        }
    }

    /**
     * Kind 16 with a target: update writes into the holder, and resolve hands back this target.
     */
    constructor(target: ValueTarget) : this(16, ValueHolder(), target)

    /**
     * Kind 17 keeps the row in secondary and starts with no variable in primary, so toString
     * prints no deltas until primary holds a variable.
     */
    constructor(row: GoalRow) : this(17, null, row)

    /**
     * Kind 3: stopWork builds its runnable with this processor and runs it on this executor.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: WorkTaskExecutor) : this(3, processor, workTaskExecutor)

    /**
     * Kind 11: the compute function makes serializers, and the concurrent map holds one per-class
     * holder that getOrCompute fills.
     */
    constructor(compute: Function2<*, *, *>) : this(11, compute, ConcurrentHashMap<Any?, Any?>())

    /**
     * Kind 19: copies values and positions into parallel primitive arrays sized to values. Values
     * must hold Ints, and positions must hold Floats and be at least as long, or the copy throws.
     * For example, values [5, 7] with positions [0.2, 0.9] give [5, 7] and [0.2, 0.9].
     */
    constructor(values: ArrayList<*>, positions: ArrayList<*>) : this(19, IntArray(values.size), FloatArray(values.size)) {
        val size = values.size
        for (i in 0 until size) {
            (primary as IntArray)[i] = values[i] as Int
            (secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Places two values at fractions 0 and 1, so start 10 and end 20 give [10, 20] at [0.0, 1.0].
     */
    constructor(start: Int, end: Int) : this(19, intArrayOf(start, end), floatArrayOf(0.0f, 1.0f))

    /**
     * Places three values evenly at 0, 0.5 and 1.
     */
    constructor(start: Int, center: Int, end: Int) : this(19, intArrayOf(start, center, end), floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Kind 10: attaches a text watcher, kept in secondary, and installs the shared editable
     * factory on the field.
     */
    constructor(editText: EditText) : this(10, editText, null) {
        val watcher = EditTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // The editable factory is shared and created once under its lock
        if (WatcherEditableFactory.instance == null) {
            // The second null test under the lock stops two threads from each creating and
            // publishing a factory.
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    // If the class lookup throws, the factory is still published and watcherClass
                    // is left unchanged.
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Treats the event as a failed load. It sends a bid-failed report on the main dispatcher,
     * refreshes the manager's store and tells the ad's bid handle listener that it lost for an
     * internal reason. Errors, including a null ad, are printed and swallowed, and the
     * ResumeCallback is still invoked with false afterwards.
     */
    override fun onAdReady(ad: AdData?, info: AdInfo2?, code: Int, message: String?) {
        val reason = message ?: ""
        val manager = primary as AdLoadManager
        try {
            CoroutineLauncher.launch(AppScope.INSTANCE, DispatcherHolder.main, null, BidFailedSender(manager, ad, code, reason, null), 2)
            manager.store.refresh()
            val adInfo = ad!!.info
            val bidHandle = adInfo.bidHandle
            if (bidHandle != null) {
                val listener = bidHandle.listener
                if (listener != null) {
                    listener.onLoss(adInfo, null, LossReason.INTERNAL)
                }
            }
        } catch (it: Throwable) {
            it.printStackTrace()
        }
        val callback = secondary as ResumeCallback
        callback.invoke(false)
    }

    /**
     * Records the slot and channel of each shown ad.
     */
    override fun onAdShown(ad: AdData) {
        val adInfo = ad.info
        ShownAdRecorder.record(adInfo.slot, adInfo.channel)
    }

    /**
     * Puts the closed ad back into the manager's store under its owner, unless its id is already
     * cached.
     */
    override fun onAdClosed(ad: AdData) {
        val id = ad.info.id
        val manager = primary as AdLoadManager
        if (!manager.isCached(id)) {
            val owner = manager.owner
            manager.store.put(owner, ad)
        }
    }

    /**
     * The event is reported under the position id before the wrapped callback sees it, so
     * reporting happens even if that callback throws.
     */
    override fun onAdStart() {
        val positionId = primary as String
        val eventName = startEventName(3)
        reportAdEvent(eventName, positionId, false)

        val callback = secondary as AdCallback
        callback.onAdStart()

    }

    override fun setErrorMessage(code: Int, message: String) {
        val callback = secondary as AdCallback
        callback.setErrorMessage(code, message)
    }

    /**
     * Uses the same order as onAdStart: the click is reported, then forwarded.
     */
    override fun onAdClicked() {
        val positionId = primary as String
        val eventName = clickEventName(3)
        reportAdEvent(eventName, positionId, false)

        val callback = secondary as AdCallback
        callback.onAdClicked()
    }

    override fun setFinished() {
        val callback = secondary as AdCallback
        callback.setFinished()
    }

    /**
     * Unlike the other forwards, a null or non-AdCallback secondary makes this a no-op instead of
     * throwing.
     */
    override fun loadBanner() {
        (secondary as? AdCallback)?.loadBanner()
    }

    /**
     * Schedules a ResumeHelper with code 0 on the main dispatcher, but only when the manager's
     * config has both autoRetry and active set and the info has adType 20 on channel 4. A null
     * info never matches, and in every other case nothing happens.
     */
    override fun setAdInfo(info: AdInfo2?) {

        val manager = primary as AdLoadManager
        val config = manager.config
        if (config.autoRetry && config.active) {
            if (info != null && info.adType == 20 && info.channel == 4) {
                val scope = AppScope.INSTANCE
                val dispatcher = DispatcherHolder.main
                CoroutineLauncher.launch(scope, dispatcher, null, ResumeHelper(primary as AdLoadManager, null, 0), 2)
            }
        }

    }

    /**
     * Works as a two-level cache. The outer map in secondary holds one ProxyCallbackHolder per
     * Java class, and that holder's cache is keyed by the list of TypeKeys built from types. On a
     * miss, the compute function in primary runs with the original key and types. A thrown error
     * is stored as a Failures value instead of propagating, so the failure is cached and returned
     * later without recomputing.
     */
    override fun getOrCompute(key: ClassRef, types: ArrayList<*>): Any? {
        val cachesByClass = secondary as ConcurrentHashMap<Any?, Any?>

        val kClass = key.java

        val existing = cachesByClass[kClass]
        val holder = (if (existing != null) {
            existing
        } else {
            val created = ProxyCallbackHolder()
            // If another thread stored a holder first, putIfAbsent returns it, that holder is used
            // and the new one is dropped.
            val previous = cachesByClass.putIfAbsent(kClass, created)
            previous ?: created
        }) as ProxyCallbackHolder

        // The key list follows the order of types, so the same types in a different order form a
        // separate entry.
        val keys = ArrayList<Any?>(types.size).apply {
            for (type in types) {
                add(TypeKey(type as TypeRef))
            }
        }

        val cache = holder.cache

        var result = cache[keys]

        if (result == null) {
            val value: Any? = try {
                val compute = primary as Function2<Any?, Any?, Any?>
                compute.invoke(key, types) as TypeSerializer?
            } catch (t: Throwable) {
                Failures.create(t)
            }
            // Results are wrapped in Outcome before storing, so a computed null is still cached
            // instead of being recomputed on every call.
            val candidate = Outcome(value)
            // When two threads compute at once, the first stored Outcome wins and both return its
            // value.
            val previousResult = cache.putIfAbsent(keys, candidate)
            result = previousResult ?: candidate
        }
        return (result as Outcome<*>).value
    }

    /**
     * These setters satisfy the implemented interfaces and are ignored for every kind.
     */
    override fun setInt(code: Int) {
    }

    override fun setKeyValue(key: String?, value: String?) {
    }

    override fun setCode(text: String?) {

    }

    override fun setMessage(message: String?) {

    }

    override fun setFlag(flag: Boolean) {

    }

    /**
     * After a successful send, the task's pending future is dropped and the stored event row whose
     * event_eid equals the task's identifier is deleted.
     */
    override fun onSent() {
        val task = secondary as EventSendTask

        val pending = task.owner.pendingFutures
        val identifier = task.identifier
        pending.remove(identifier)

        val repository = task.owner.store.value as EventRepository

        try {

            repository.database.delete("event_eid=?", arrayOf(identifier))
        } catch (it: Throwable) {
            // A failed delete is ignored
        }
    }

    /**
     * On failure, the attempt counter is raised, but the delay is chosen from the previous count
     * clamped at 0. Counts 0 to 5 wait 2^n seconds (0 gives 1 s, 5 gives 32 s), count 6 waits a
     * random 60 to 179 seconds, and 7 or more gives up. A retry is scheduled only while the task's
     * previous future is absent or not cancelled. Every other path, including success, removes the
     * task from the owner's pending map.
     */
    override fun onSendResult(success: Boolean, error: Throwable?) {
        val task = secondary as EventSendTask
        if (!success) {
            var attempt = task.attempts
            task.attempts = attempt + 1
            if (attempt < 0) {
                attempt = 0
            }
            // Backoff: doubling seconds for the first attempts, then a random delay, then give up
            val delayMs: Int
            if (attempt < 6) {
                val seconds = Math.pow(2.0, attempt.toDouble()).toInt()
                delayMs = seconds * 1000
            } else {
                val extra = attempt - 6
                if (extra >= 1) {
                    delayMs = -1
                } else {
                    // For count 6, extra is 0, so lower is 60. Attempt then becomes 1, so range is
                    // 180 - 60 = 120 and nextInt yields 60 to 179 seconds.
                    val lower = (Math.pow(3.0, extra.toDouble()) * 60.0).toInt()
                    attempt -= 5
                    val range = (Math.pow(3.0, attempt.toDouble()) * 60.0).toInt() - lower
                    val seconds = TrackingRandom.random.nextInt(range) + lower
                    delayMs = seconds * 1000
                }
            }
            if (delayMs > 0) {
                val future = task.pending
                if (future == null || !future.isCancelled) {
                    val owner = task.owner
                    val scheduler = owner.executor
                    // The task held in primary is rescheduled, and its new future replaces the old
                    // one in both the owner's map and the task's pending field.
                    val scheduled = scheduler.schedule(primary as EventSendTask, delayMs.toLong(), TimeUnit.MILLISECONDS)
                    owner.pendingFutures.put(task.identifier, scheduled)
                    task.pending = scheduled
                    return
                }
            }
        }
        task.owner.pendingFutures.remove(task.identifier)
    }

    override fun setErrorMessage(info: String?) {

    }

    override fun setFloorPrice(price: Double) {
    }

    override fun setEnabled(enabled: Boolean) {
    }

    /**
     * Handles nothing here: the error is wrapped with the downstream callback in primary and run
     * on the ExecutorCall's callback executor, so that callback sees it on that executor.
     */
    override fun onFailed(call: ApiCall?, error: Throwable?) {
        val executor = (secondary as ExecutorCall).callbackExecutor
        val executorTask = ProxyCallbackTask(this, 12, primary as ResponseCallback, error)
        executor.execute(executorTask)
    }

    /**
     * Runs two independent retry checks under the same autoRetry and active config. AdType 20 on
     * channel 4 schedules ResumeHelper code 1, and adType 22 on any channel schedules code 2. One
     * info has one adType, so at most one helper is launched per call.
     */
    override fun onAdError(code: Int, info: AdInfo2?, message: String?) {
        val manager = primary as AdLoadManager
        val config = manager.config
        if (config.autoRetry && config.active) {
            if (info != null && info.adType == 20 && info.channel == 4) {
                val scope = AppScope.INSTANCE
                val dispatcher = DispatcherHolder.main
                CoroutineLauncher.launch(scope, dispatcher, null, ResumeHelper(primary as AdLoadManager, null, 1), 2)
            }
        }
        val config2 = (primary as AdLoadManager).config
        if (config2.autoRetry && config2.active) {
            if (info != null && info.adType == 22) {
                val scope = AppScope.INSTANCE
                val dispatcher = DispatcherHolder.main
                CoroutineLauncher.launch(scope, dispatcher, null, ResumeHelper(primary as AdLoadManager, null, 2), 2)
            }
        }
    }

    override fun onAdImpression(ad: AdData?) {

    }

    /**
     * Only adType 22 under an active autoRetry config schedules ResumeHelper code 3, and other
     * clicks are ignored.
     */
    override fun onAdClicked2(ad: AdData?, info: AdInfo2?) {
        val manager = primary as AdLoadManager
        val config = manager.config
        if (config.autoRetry && config.active) {
            if (info != null && info.adType == 22) {
                val scope = AppScope.INSTANCE
                val dispatcher = DispatcherHolder.main
                CoroutineLauncher.launch(scope, dispatcher, null, ResumeHelper(primary as AdLoadManager, null, 3), 2)
            }
        }
    }

    /**
     * Stores the ad unless it is already cached, launches an OmSessionTask, marks the config
     * completed, refreshes the store and reports true. Any throw along the way, including from a
     * null ad, reports false instead.
     */
    override fun onAdRewarded(ad: AdData?, info: AdInfo2?) {
        val manager = primary as AdLoadManager
        val callback = secondary as ResumeCallback
        try {

            if (!manager.isCached(ad!!.info.id)) {
                val owner = manager.owner
                manager.store.put(owner, ad)
            }
            val scope = AppScope.INSTANCE
            val dispatcher = DispatcherHolder.main
            CoroutineLauncher.launch(scope, dispatcher, null, OmSessionTask(manager, ad, null, 7), 2)

            manager.config.completed = true
            manager.store.refresh()
            callback.invoke(true)
        } catch (it: Throwable) {
            callback.invoke(false)
        }
    }

    override fun onRevenue(revenue: Double, currency: String?) {
    }

    override fun onAdClose() {
        val callback = secondary as AdCallback
        callback.onAdClose()
    }

    override fun setBid(price: Double, i: Int) {
    }

    override fun setErrorCode(code: Int) {
    }

    /**
     * Acts as the property delegate for a fragment view binding. The first call observes the view
     * lifecycle with a LifecycleCallback, binds the current view through the function in primary
     * and caches the result in secondary, and later calls return the cache. requireView throws
     * when the fragment has no view, so the first read must happen while the view exists.
     */
    override fun getValue(property: PropertyRef, thisRef: Any?): Any? {
        val fragment = thisRef as Fragment
        val existing = secondary as BindingRoot?

        if (existing != null) return existing

        val owner = fragment.viewLifecycleOwner
        val lifecycle = owner.lifecycle

        // The observer is registered before binding, so it stays attached even if the binder
        // throws.
        lifecycle.addObserver(LifecycleCallback(fragment, this, 1))

        val view = fragment.requireView()

        val viewBinder = primary as Function1<View, Any?>
        val binding = viewBinder.invoke(view) as BindingRoot
        secondary = binding
        return binding
    }

    /**
     * Like onFailed, moves the response onto the callback executor before the downstream callback
     * in primary sees it.
     */
    override fun onResult(call: ApiCall?, response: ApiResponse?) {

        val executor = (secondary as ExecutorCall).callbackExecutor
        val executorTask = ProxyCallbackTask(this, 11, primary as ResponseCallback, response)
        executor.execute(executorTask)
    }

    /**
     * Forwards the web dialog result, paired with the login request in secondary, to the handler
     * in primary.
     */
    override fun onComplete(bundle: Bundle?, error: LoginError?) {
        val handler: WebHandlerBase = (primary as WebLoginHandler)

        val request = (secondary as LoginRequest)

        handler.onWebDialogComplete(request, bundle, error)
    }

    /**
     * Turns a task completion into a single resume of the suspended continuation. The shared
     * BooleanRef in primary blocks a second resume, and a failed task resumes with null rather
     * than an exception.
     */
    override fun onComplete(it: Task<Any?>) {
        val resumed = primary as Ref.BooleanRef
        if (!resumed.element) {
            val token = if (it.isSuccessful) it.result as String? else null
            (secondary as PendingContinuation<String?>).resumeWith(Result.success(token))
            resumed.element = true
        }
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
        val adapter = primary as RewardVideoAdapter2
        adapter.onAdClosed(0)
    }

    /**
     * Cancels the adapter's timeout before reporting the failure. A missing error, or a code that
     * is null or not a whole number, becomes 100.
     */
    override fun onRewardedVideoAdFailed(error: AdError?) {
        val adapter: BaseAdAdapter = primary as RewardVideoAdapter2
        BaseAdAdapter.cancelTimeout(adapter)
        val parsedCode: Int
        if (error?.code?.toIntOrNull() == null) parsedCode = 100 else {
            val value = error!!.code?.toIntOrNull()
            parsedCode = value ?: 100
        }
        val code = parsedCode
        val message = error?.desc


        adapter.onFailed(code, message)
    }

    /**
     * Derives ecpm and price from the top ad info, then applies two checks that can still fail the
     * load: a load key already seen by the SdkInitializer handler, and extInfo whose custom entry
     * is admob. A load that passes both records its key, sets the price, reports it and submits
     * everything to the adapter's SplashLoadTask. A missing top info calls setEcpm(0.0) and then
     * fails with code 2.
     */
    override fun onRewardedVideoAdLoaded() {
        val adapter = primary as RewardVideoAdapter2

        val aTAdStatusInfo: ATAdStatusInfo? = (adapter.ad as ATRewardVideoAd?)?.checkAdStatus()
        val aTTopAdInfo = aTAdStatusInfo?.let { it.getATTopAdInfo() }

        var ecpm = 0.0
        var price: Double

        if (aTTopAdInfo != null) {
            ecpm = aTTopAdInfo.getEcpm()

            // Only a mapped network of 4 goes through the bid-price lookup. Any other network
            // leaves price at 0.0, while ecpm keeps the top info's value.
            val networkFirmId = AdUtils.mapNetwork(aTTopAdInfo.networkFirmId)
            if (!(networkFirmId == 4)) {
                price = 0.0
            } else {
                // Read the AdMob bid price from the adapter's unit group info
                try {
                    // The fields named a and M are read through reflection, and any lookup or
                    // access error is printed and treated as a zero value.
                    val adapterField = aTTopAdInfo.javaClass.getDeclaredField("a")
                    adapterField.isAccessible = true

                    val aTBaseAdapter: Any? = adapterField.get(aTTopAdInfo)

                    if (aTBaseAdapter !is AdmobATRewardedVideoAdapter) {
                        ecpm = 0.0
                    } else {
                        val unitGroupInfo = aTBaseAdapter.unitGroupInfo
                        if (unitGroupInfo == null) {
                            ecpm = 0.0
                        } else {
                            val declaredField = unitGroupInfo.javaClass.getDeclaredField("M")
                            declaredField.isAccessible = true
                            ecpm = declaredField.getDouble(unitGroupInfo)
                        }
                    }

                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    ecpm = 0.0
                }
                // When the looked-up value is not positive, the adapter's fallbackEcpm is tried,
                // then AdUtils.estimatePrice for the placement id with 10.5 and 100.5. For
                // example, a reflected 0.0 and a fallbackEcpm of 0.0 lead to estimatePrice.
                if (!(ecpm > 0.0)) {
                    ecpm = adapter.fallbackEcpm
                    if (!(ecpm > 0.0)) {
                        ecpm = AdUtils.estimatePrice(aTTopAdInfo.placementId, 10.5, 100.5)
                    }
                }
                price = ecpm
            }
        } else {
            price = ecpm
        }

        // setEcpm runs before the duplicate check, so even a rejected load leaves its ecpm on the
        // adapter.
        adapter.setEcpm(ecpm)
        val manager = AdManager
        val component = manager.getHandler(26)
        if (component is SdkInitializer) {
            val loadKey = secondary as String

            // The lookup uses the load key held in secondary, and a hit fails with -10009 before
            // anything is recorded.
            val contains = component.loadedIds.contains(loadKey)
            if (contains) {
                adapter.onFailed(-10009, "ERROR_LOAD_TWICE_ERROR")
                return
            }
        }

        if (aTTopAdInfo != null) {
            val json = aTTopAdInfo.extInfoMap
            if (json?.get("custom")?.toString() == "admob") {
                adapter.setAdData(null)
                adapter.onFailed(3, "load failed custom")
                return
            }

            // Recording happens only after both rejections are passed, so a rejected load adds no
            // key.
            val component2 = manager.getHandler(26)
            if (component2 is SdkInitializer) {
                val unitKey = adapter.loadKey
                component2.loadedIds.add(unitKey)
            }


            // Raw network firm id 2 keeps the price derived above. Any other id overwrites price
            // with the top info's ecpm, and that value is reported and submitted. For example, a
            // mapped network of 4 with a looked-up 3.2 but a firm id other than 2 is priced at the
            // top ecpm.
            if (aTTopAdInfo.getNetworkFirmId() == 2) {
                adapter.setPrice(price)
            } else {


                price = aTTopAdInfo.ecpm
                adapter.setPrice(aTTopAdInfo.ecpm)

            }
            val statsReporter = adapter.statsReporter as AdStatsReporter
            statsReporter.reportLoaded(adapter.adType, aTTopAdInfo, price)
            val unitId = adapter.unitId
            val rewardVideoAd = adapter.ad as ATRewardVideoAd
            val scene = adapter.scene

            val factory = LazyComponentFactory(adapter, 23)
            val bidTask = adapter.bidTask


            val loadKey = secondary as String
            val splashTask = bidTask as SplashLoadTask
            splashTask.submit(loadKey, unitId, rewardVideoAd, aTTopAdInfo, scene, price, adapter, factory)

        } else {
            adapter.onFailed(2, "load failed")
        }
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
        val adapter = primary as RewardVideoAdapter2
        adapter.onClick()
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
    }

    /**
     * Parses codes as onRewardedVideoAdFailed does: missing or non-numeric codes become 100.
     */
    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
        val code = error?.code?.toIntOrNull() ?: 100
        val message = error?.desc
        val adapter = primary as RewardVideoAdapter2

        adapter.onShowFailed(code, message)
    }

    /**
     * The bid task learns that the show started, then the adapter does, then the shown event is
     * reported with the impression's price and the impression is passed on.
     */
    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {

        val adapter = primary as RewardVideoAdapter2
        val bidTask = adapter.bidTask as SplashLoadTask
        bidTask.onShowStart()
        adapter.onShowStarted()
        val impression = AdUtils.toImpressionInfo(info)
        (adapter.statsReporter as AdStatsReporter).reportShown(info, impression.price)
        adapter.onImpression(impression)
    }

    /**
     * Each reward reports an amount of 1 to the adapter's listener.
     */
    override fun onReward(info: ATAdInfo?) {
        val adapter = primary as RewardVideoAdapter2
        val listener = adapter.listener as AdCallback2
        listener.onAdReward(1)
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id matches id, in cursor
     * order. A null id is bound as SQL NULL, and since = never matches NULL the result is then
     * empty. The cursor is closed and the query released in finally, so both are freed even if
     * reading throws.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String?> {


        val query = RoomQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1).apply {
            if (id == null) bindNull(1) else bindString(1, id)
        }

        val database: Database = primary as WorkDatabase_Impl

        // Room rejects this blocking query inside a suspending transaction, and this call throws
        // before any query runs.
        database.assertNotSuspendingTransaction()

        val cursor = roomQuery(database, query, false, null)

        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Only kind 17 gets custom text: the deltas at indices 0 to 8 of the variable in primary,
     * separated by spaces, then the variable itself. The deltas array needs at least nine entries,
     * and a null variable skips the deltas.
     */
    override fun toString(): String {
        return if (kind != 17) {
            super.toString()
        } else {
            var text = "[ "
            val variable = primary as GoalVariable?
            if (variable != null)
                for (i in 0..8) {
                    text = ArrayUtils.startBuilder(text).append((primary as GoalVariable).deltas[i]).append(" ").toString()
                }

            ArrayUtils.appendPair(text, "] ")
                .append(primary as GoalVariable?)
                .toString()

        }
    }


    /**
     * Kind 16: overwrites all seven fields of the holder in primary, then returns what resolve
     * gives for it.
     */
    fun update(
        firstFloat: Float,
        secondFloat: Float,
        firstObject: Any?,
        secondObject: Any?,
        thirdFloat: Float,
        fourthFloat: Float,
        fifthFloat: Float
    ): Any? {
        val holder = primary as ValueHolder

        holder.firstFloat = firstFloat
        holder.secondFloat = secondFloat
        holder.firstObject = firstObject
        holder.secondObject = secondObject
        holder.thirdFloat = thirdFloat
        holder.fourthFloat = fourthFloat
        holder.fifthFloat = fifthFloat
        return resolve(holder)
    }


    /**
     * Posts the value runnable when the code is 0, or otherwise a failure runnable carrying the
     * code, onto the Handler in secondary. The callback in primary then runs later, on that
     * handler's thread.
     */
    fun deliverResult(result: TaskResult) {

        val code = result.code
        val callback = primary as TaskRunnableHolder
        val handler = secondary as Handler

        if (code == 0) {
            val executorTask = TaskRunnable(0, callback, result.value)
            handler.post(executorTask)
        } else {
            val failureTask = FailureTaskRunnable(code, 0, callback)
            handler.post(failureTask)
        }

    }

    /**
     * Stops nothing on the calling thread: it builds a stop runnable for the spec with the given
     * reason and hands it to the task executor in secondary.
     */
    fun stopWork(workSpecId: WorkSpecKey, reason: Int) {


        val enqueue = WorkSpecEnqueue(primary as WorkProcessor, workSpecId, false, reason)
        val executor = secondary as WorkTaskExecutor
        executor.executeOnTaskThread(enqueue)
    }

    /**
     * Returns the ValueTarget held in secondary, which is null for the plain kind 16 constructor.
     */
    fun resolve(holder: ValueHolder?): Any? {

        return secondary as ValueTarget?
    }


}
