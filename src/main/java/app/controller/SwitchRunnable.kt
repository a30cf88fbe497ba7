/*
 * Bundles many small deferred actions into one Runnable: a caller builds it with a target object
 * and an integer kind, posts it to a handler, executor or view, and run() casts target to the type
 * that kind expects before doing that one action. The kinds reload banner ads on screens, cancel a
 * coroutine Job, load emoji font metadata, notify Lottie task listeners, send process lifecycle
 * events and invoke private library members through LibraryInternals. Matching kind to target type
 * is the caller's contract, and a mismatch fails with ClassCastException only when run() executes,
 * not at construction.
 */
package app.controller

import android.os.Trace
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.LibraryInternals
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.airbnb.lottie.LottieListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity
import com.lorlerio.dailyalert.ui.splash.SplashActivity
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity
import app.sorting.TaskScheduler
import app.sorting.SchedulerStartContinuation
import app.ads.AdPlacement
import ads.mediator.ProxyCallback
import androidx.emoji2.text.MetadataRepo as EmojiMetadata
import app.fontrequest.FontLoader
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.utils.Logger
import app.util.Closeables
import app.checks.Checks
import app.deferred.PendingRunnableHolder
import app.deferred.DeferredTask
import app.refresh.DelayedRunnable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.ByteArrayInputStream
import java.util.ArrayList

/**
 * Runnable that performs one of several deferred actions on [target], selected by [kind].
 */
class SwitchRunnable(val target: Any?,
                     val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind not matched below, including negative values and anything above 28, falls
        // through to else, so an unknown kind is never rejected.
        when (kind) {
            // pendingTimeout is cleared first, so onLocationChanged, called with null, runs with
            // no pending timeout recorded.
            0 -> (target as SearchContinuation).run {
                pendingTimeout = null
                onLocationChanged(null)
            }
            1 -> (target as TaskScheduler).run {
                // Starts the scheduler's work as a coroutine in its own scope, with
                // SchedulerStartContinuation built from the scheduler and a null argument as the
                // block.
                scope.launch(block = SchedulerStartContinuation(this, null))
            }
            // Kinds 2 and 4 to 8 each reload a screen's banner with its own placement, and kinds 6
            // and 7 share BAN_DAILY.
            2 -> {
                val activity = target as RadarMapActivity
                activity.binding.bannerAd.load(activity, AdPlacement.BAN_RADAR)
            }
            3 -> {
                // Rethrows target on whichever thread runs this Runnable, so an exception captured
                // elsewhere surfaces on that thread.
                throw target as Exception
            }
            4 -> {
                val activity = target as WeatherAirActivity
                activity.binding.bannerAd.load(activity, AdPlacement.BAN_AIR)
            }
            5 -> {
                val activity = target as WeatherAlarmActivity
                activity.binding.bannerAd.load(activity, AdPlacement.BAN_ALARM)
            }
            6 -> {
                val activity = target as WeatherDailyActivity
                activity.binding.bannerAd.load(activity, AdPlacement.BAN_DAILY)
            }
            7 -> {
                val activity = target as WeatherDailyDetailActivity
                activity.binding.bannerAd.load(activity, AdPlacement.BAN_DAILY)
            }
            8 -> {
                val activity = target as WeatherHourlyActivity
                activity.binding.bannerAd.load(activity, AdPlacement.BAN_HOURLY)
            }
            // A null target is accepted here and does nothing, whereas the other kinds fail their
            // cast on null.
            9 -> {
                (target as Job?)?.cancel(null)
            }
            10 -> {
                (target as ProxyCallback).secondary = null
            }
            11 -> {
                val loader = target as FontLoader

                // Returning early when no callback is registered skips the fetch entirely and
                // leaves finish() uncalled.
                synchronized(loader.requestFinishLock) {
                    if (loader.callback == null) return
                }

                try {
                    // A result code of 0 is the only success; any other code, 2 included, reaches
                    // the catch below, which reports onFailed and then calls finish().
                    val fontInfo = loader.fetchFonts()
                    val code = fontInfo.resultCode
                    if (code == 2) {
                        // only acquires and releases the lock
                        synchronized(loader.requestFinishLock) {}
                    }
                    if (code != 0) throw RuntimeException("fetchFonts result is not OK. ($code)")

                    var emoji: EmojiMetadata? = null
                    // The trace sections nest: buildTypeface wraps both the typeface build and the
                    // MetadataRepo.create section, and each finally closes its own section even
                    // when a step throws.
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        // Both the typeface and the memory-mapped font buffer are needed, because
                        // MetadataRepo.create pairs the typeface with the metadata read from the
                        // buffer.
                        val typeface = TypefaceCompat.createFromFontInfo(loader.context, null, arrayOf(fontInfo), 0)
                        val buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.uri)
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            emoji = EmojiMetadata.create(typeface, buffer)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock because the fetch ran without it
                    // held; if the callback is null by then, the result is dropped but finish()
                    // still runs.
                    synchronized(loader.requestFinishLock) {
                        val requestFinishCallback = loader.callback

                        if (requestFinishCallback != null) requestFinishCallback.onLoaded(emoji!!)
                    }

                    loader.finish()
                } catch (t: Throwable) {
                    synchronized(loader.requestFinishLock) {
                        val requestFinishCallback = loader.callback
                        requestFinishCallback?.onFailed(t)
                    }
                    loader.finish()
                }
            }
            12 -> {
                (target as Ref.ObjectRef<*>).run { (element as (() -> Any?)?)?.invoke() }
            }
            13 -> {
                // INVISIBLE rather than GONE hides the views but keeps their layout space.
                for (view in target as ArrayList<View>) view.visibility = View.INVISIBLE
            }
            14 -> {
                val operation = target!! // SpecialEffectsController.Operation, internal to the fragment library
                Log.isLoggable("FragmentManager", 2)
                // Runs the operation's completion listeners in list order on the thread that runs
                // this Runnable.
                for (item in hidden(operation, "completionListeners") as List<Runnable>) item.run()
            }
            15 -> {
                // Calls the fragment's private performCreateView lambda through LibraryInternals,
                // with the fragment as receiver.
                callHidden(target as Fragment, "lambda\$performCreateView\$0")
            }
            16 -> {
                val iterator = (hidden(target as FragmentManager, "mBackStackChangeListeners") as List<*>).iterator()
                if (iterator.hasNext()) {
                    Checks.fail(iterator.next())
                    throw NullPointerException()
                }
            }
            17 -> {
                (target as ProcessLifecycleOwner).run {
                    // ON_PAUSE is sent only when no activity is resumed, and ON_STOP also needs no
                    // started activity plus a pause already sent, so stop never precedes pause;
                    // for example, resumedCounter 0 with startedCounter 1 sends ON_PAUSE only.
                    if (hidden(this, "resumedCounter") == 0) {
                        setHidden(this, "pauseSent", true)
                        (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    }
                    if (hidden(this, "startedCounter") == 0 && hidden(this, "pauseSent") == true) {
                        (lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        setHidden(this, "stopSent", true)
                    }
                }
            }
            18 -> {
                Closeables.closeQuietly(target as ByteArrayInputStream)
            }
            19 -> {
                val task = target as PriceInfo
                val taskResult = task.result
                // A task with no result yet notifies nobody; a non-null value goes to success
                // listeners, otherwise the exception goes to failure listeners, or to a logged
                // warning when none are registered.
                if (taskResult != null) {
                    val composition = taskResult.value
                    if (composition != null) {
                        synchronized(task) {
                            // The listener set is copied before the loop, so a listener that adds
                            // or removes listeners inside onResult does not disturb the iteration.
                            for (lottieOnCompositionLoadedListener in ArrayList(task.successListeners))
                                lottieOnCompositionLoadedListener.onResult(composition)
                        }
                    } else {
                        val exception = taskResult.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            if (listeners.isEmpty()) {
                                Logger.warning("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in listeners) listener.onResult(exception)
                            }
                        }
                    }
                }
            }
            20 -> {
                val holder = target as PendingRunnableHolder
                val runnable = holder.runnable
                // The runnable is cleared only after it returns, so if run() throws, it stays set.
                if (runnable != null) {
                    runnable.run()
                    holder.runnable = null
                }
            }
            21 -> {
                DeferredTask.runPending(target as DeferredTask)
            }
            // Posts a DelayedRunnable built from 0, the layout and false, to run on the layout
            // 2000 ms later.
            22 -> {
                (target as SmartRefreshLayout).run { postDelayed(DelayedRunnable(0, this, false), 2000) }
            }
            // Kinds 23 to 25 use the target's own class, while kinds 26 to 28 and else look the
            // declaring class up by name and fail with ClassNotFoundException if it is absent at
            // run time.
            23 -> callHidden(target as AppLovinFullscreenActivity, "b")
            24 -> callHidden(target as CommunicatorMessageImpl, "d", MessagingServiceImpl::class.java)
            25 -> callHidden(target as MaxFullscreenAdImpl, "i")
            26 -> callHidden(target, "d", Class.forName("com.applovin.impl.mediation.ads.MaxFullscreenAdImpl\$b"))
            27 -> callHidden(target, "a", Class.forName("com.applovin.impl.sdk.b"))
            28 -> callHidden(target, "a", Class.forName("com.applovin.impl.sdk.f"))
            else -> callHidden(target, "b", Class.forName("com.applovin.impl.sdk.l"))
        }
    }
}

/** Kind 19 is LottieTask's notifyListenersInternal; the task keeps its listener sets private. */
private typealias PriceInfo = LottieTask<Any?>
/**
 * Reads the task's private listener set through LibraryInternals; callers copy it into an
 * ArrayList before iterating.
 */
@Suppress("UNCHECKED_CAST")
private val PriceInfo.successListeners get() = hidden(this, "successListeners") as Set<LottieListener<Any?>>
@Suppress("UNCHECKED_CAST")
private val PriceInfo.failureListeners get() = hidden(this, "failureListeners") as Set<LottieListener<Throwable?>>

/**
 * Fields are reached by name through LibraryInternals, so a name that does not match the library
 * is not caught at compile time.
 */
private fun hidden(owner: Any, name: String): Any? = LibraryInternals.get(owner, name)

private fun setHidden(owner: Any, name: String, value: Any?) = LibraryInternals.set(owner, name, value)

/** Runs a lambda body that a library keeps private: the method [name] of [owner] on [target]. */
private fun callHidden(target: Any?, name: String, owner: Class<*> = target!!.javaClass) {
    // owner defaults to target's runtime class, which needs a non-null target; kinds that pass
    // owner explicitly never dereference target here.
    LibraryInternals.call(owner, name, target)
}
