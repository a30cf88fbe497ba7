package app.dispatch2

import androidx.core.widget.AutoScrollHelper
import androidx.core.widget.ListViewAutoScrollHelper
import androidx.customview.widget.ViewDragHelper
import android.view.View
import android.widget.ListView
import ads.mediator.LocationPermissionState
import app.ads6.AdUtils
import app.util.LibraryInternals
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.facebook.ads.MediaView
import com.facebook.ads.internal.api.AdComponentViewApi
import com.facebook.ads.internal.api.AdComponentViewApiProvider
import com.facebook.ads.internal.api.AdNativeComponentView
import com.facebook.ads.internal.api.AdViewConstructorParams
import com.facebook.ads.internal.api.MediaViewApi
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import refs.QueuedReference
import java.lang.reflect.InvocationTargetException

/*
 * Names TaskRunnable's branches read on library classes whose lambdas R8 merged into it. The
 * libraries keep these members private or package-private; they are reached by their real names.
 */

// Kind 1: AutoScrollHelper.ScrollAnimationRunnable.
private fun autoScrollField(name: String) =
    AutoScrollHelper::class.java.getDeclaredField(name).apply { isAccessible = true }

internal var AutoScrollHelper.animating: Boolean
    get() = autoScrollField("mAnimating").getBoolean(this)
    set(value) = autoScrollField("mAnimating").setBoolean(this, value)
internal var AutoScrollHelper.needsReset: Boolean
    get() = autoScrollField("mNeedsReset").getBoolean(this)
    set(value) = autoScrollField("mNeedsReset").setBoolean(this, value)
internal var AutoScrollHelper.needsCancel: Boolean
    get() = autoScrollField("mNeedsCancel").getBoolean(this)
    set(value) = autoScrollField("mNeedsCancel").setBoolean(this, value)
internal val AutoScrollHelper.targetView: View get() = autoScrollField("mTarget").get(this) as View
internal val ListViewAutoScrollHelper.listView: ListView get() = LibraryInternals.get(this, "mTarget") as ListView
internal val AutoScrollHelper.scroller: ClampedScroller get() = ClampedScroller(autoScrollField("mScroller").get(this)!!)
internal fun AutoScrollHelper.shouldAnimate(): Boolean =
    LibraryInternals.call(AutoScrollHelper::class.java, "shouldAnimate", this) as Boolean

/** AutoScrollHelper's (private) ClampedScroller, read and written through its fields. */
internal class ClampedScroller(private val scroller: Any) {
    var startTime: Long
        get() = LibraryInternals.get(scroller, "mStartTime") as Long
        set(value) = LibraryInternals.set(scroller, "mStartTime", value)
    var stopTime: Long
        get() = LibraryInternals.get(scroller, "mStopTime") as Long
        set(value) = LibraryInternals.set(scroller, "mStopTime", value)
    /** The time of the last delta step (mDeltaTime). */
    var lastComputeTime: Long
        get() = LibraryInternals.get(scroller, "mDeltaTime") as Long
        set(value) = LibraryInternals.set(scroller, "mDeltaTime", value)
    var stopValue: Float
        get() = LibraryInternals.get(scroller, "mStopValue") as Float
        set(value) = LibraryInternals.set(scroller, "mStopValue", value)
    val rampDownDuration: Int get() = LibraryInternals.get(scroller, "mEffectiveRampDown") as Int
    val targetVelocity: Float get() = LibraryInternals.get(scroller, "mTargetVelocityY") as Float
    fun getValueAt(currentTime: Long): Float =
        LibraryInternals.call(scroller.javaClass, "getValueAt", scroller, currentTime) as Float
}

// Kind 3: ViewDragHelper's idle runnable.
internal fun ViewDragHelper.m(state: Int) {
    LibraryInternals.call(ViewDragHelper::class.java, "setDragState", this, state)
}

// Kind 6: RequestManager.addSelfToLifecycle.
internal val RequestManager.v: Lifecycle get() = LibraryInternals.get(this, "lifecycle") as Lifecycle
internal fun Lifecycle.b(listener: LifecycleListener) = addListener(listener)

// Kind 7: MediaView's dynamic-loader re-init.
internal var AdNativeComponentView.mAdComponentViewApi: AdComponentViewApi?
    get() = LibraryInternals.get(this, "mAdComponentViewApi") as AdComponentViewApi?
    set(value) = LibraryInternals.set(this, "mAdComponentViewApi", value)
internal var MediaView.mMediaViewApi: MediaViewApi
    get() = LibraryInternals.get(this, "mMediaViewApi") as MediaViewApi
    set(value) = LibraryInternals.set(this, "mMediaViewApi", value)
internal val MediaView.mConstructorParams: AdViewConstructorParams
    get() = LibraryInternals.get(this, "mConstructorParams") as AdViewConstructorParams
internal fun AdNativeComponentView.attachAdComponentViewApi(provider: AdComponentViewApiProvider) {
    LibraryInternals.call(AdNativeComponentView::class.java, "attachAdComponentViewApi", this, provider)
}

// Kind 12: OkHttp TaskRunner's runnable.
internal fun TaskRunner.takeNextTask(): Task? = awaitTaskToRun()
internal val Task.queue: TaskQueue? get() = LibraryInternals.get(this, "queue") as TaskQueue?
internal val TaskRunner.Backend.executor: Any? get() = LibraryInternals.get(this, "executor")
internal fun TaskRunner.Companion.runTask(runner: TaskRunner, task: Task) {
    try { LibraryInternals.call(TaskRunner::class.java, "runTask", runner, task) }
    catch (e: InvocationTargetException) { throw e.targetException }
}

/** OkHttp's task log line: queue name, message padded to 22 columns, task name. */
internal fun AdUtils.Companion.logAdEvent(task: Task, queue: TaskQueue, message: String) {
    TaskRunner.logger.fine("${LibraryInternals.get(queue, "name")} ${String.format("%-22s", message)}: ${task.name}")
}

/**
 * Kind 8: the handler set on the conduct view (InnerConductView.u; com.facebook.ads.a_2 in the
 * minified build, kind 2 of that merged class): [u] is the TaskRunnable whose target ConductClickListener reads.
 */
class ConductHolder(@JvmField val u: Runnable, @JvmField val kind: Int)

/*
 * Last branch: the reference-queue cleaner (the loop of Glide's ActiveResources.cleanReferenceQueue)
 * over a LocationPermissionState whose [first] is the ReferenceQueue and [second] the map of the
 * entries still held, each under its QueuedReference. A dequeued reference drops its entry.
 */
internal val LocationPermissionState.referenceQueue: Any? get() = first
@Suppress("UNCHECKED_CAST")
internal fun LocationPermissionState.release(ref: QueuedReference) {
    (second as MutableMap<Any?, Any?>).values.remove(ref)
}
