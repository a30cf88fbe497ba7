/*
 * Runs one of several small jobs picked by kind. Each branch reads its inputs from target and
 * argument and casts them to the types it expects, so a caller must pair a kind with matching
 * objects or run fails with a ClassCastException. Kinds 0 to 17 each have a branch, and every
 * other value resumes a continuation with a failure. target is mutable so that kind 4 can load the
 * next queued task into it and re-dispatch this same instance. The secondary constructors fix the
 * kind at 7 for bridging a future to a continuation, and at 9 for the polling job.
 */
package app.tasks

import ads.AdvertisingInfo
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.SurfaceHolder
import androidx.concurrent.futures.j_2
import androidx.recyclerview.widget.I_2
import androidx.recyclerview.widget.L_2
import androidx.recyclerview.widget.c_2
import androidx.recyclerview.widget.e_2
import androidx.recyclerview.widget.h
import androidx.recyclerview.widget.t_2
import androidx.recyclerview.widget.u_2
import androidx.recyclerview.widget.v_2
import calls.CallContinuation
import com.facebook.applinks.b_2
import com.facebook.internal.z_2
import com.google.common.util.concurrent.ListenableFuture
import com.tradplus.crosspro.manager.CPAdManager
import com.tradplus.crosspro.ui.K_2
import com.tradplus.crosspro.ui.s_2
import constraints.ConstraintScheduler
import continuations.ContinuationSupport
import coroutines.CancellableContinuation
import coroutines.CoroutineExceptions
import coroutines.Dispatcher
import coroutines.DispatcherHandle
import dispatch.BoundedDispatcher
import dispatch.DispatchUtils
import executors.SerialQueue
import fonts.FontCallback
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.ExecutionException
import kotlin.coroutines.EmptyCoroutineContext
import media.PlayerController
import model.ExecutorBundle
import model.TaskSpec
import model.TaskSpecs
import scheduling.DelayedScheduler
import services.LocationService
import tracking.ConstraintTracking

/**
 * Runnable that performs one of several small tasks, chosen by [kind].
 */
class TaskRunnable(val kind: Int, var target: Any?, val argument: Any?) : Runnable {

    /**
     * Same fields with the argument order changed; ext is ignored.
     */
    constructor(argument: Any?, kind: Int, target: Any?, @Suppress("unused") ext: Boolean) : this(kind, target, argument)

    /**
     * Fixes kind 7: the future becomes target and the continuation becomes argument, which is the
     * pairing the kind-7 branch casts to.
     */
    constructor(future: ListenableFuture<*>, continuation: CancellableContinuation<*>) : this(7, future, continuation)

    /**
     * Fixes kind 9 with the I_2 as target and the L_2 as argument; x is unused.
     */
    constructor(adapter: L_2, viewHolder: I_2, @Suppress("unused") x: Int) : this(9, viewHolder, adapter)

    /**
     * Used by kind 6. The finally block makes the SerialQueue in target schedule its next entry
     * even when the argument Runnable throws, and the exception still propagates afterwards.
     */
    private fun runAndRelease() {
        try {
            (argument as Runnable).run()
        } finally {
            val queue = target
            synchronized((queue as SerialQueue).lock) {
                queue.scheduleNext()
            }
        }
    }

    override fun run() {
        // Only kind 5 fills this, carrying the spec found under the processor lock out to the
        // later step under the scheduler lock.
        var spec: TaskSpec? = null
        when (kind) {
            0 -> {
                // When u is null the typeface is dropped and no callback runs.
                val callback = (target as z_2).u as FontCallback?
                if (callback != null) {
                    callback.onFontRetrieved(argument as Typeface)
                }
                return
            }
            1 -> {
                (target as JsonOptions<Any?>).accept(argument)
                return
            }
            2 -> {
                // Resumes the continuation with Unit through resumeUndispatched, passing the
                // target DispatcherHandle as its first argument.
                val dispatcher = target as DispatcherHandle
                val unit = Unit
                (argument as CancellableContinuation<Unit>).resumeUndispatched(dispatcher, unit)
                return
            }
            3 -> {
                LocationService.getInstance()
                val tag = DelayedScheduler.TAG
                // The single target spec is wrapped in an array to fit schedule's vararg
                // parameter.
                val chain = arrayOf(target as TaskSpec)
                (argument as DelayedScheduler).scheduler.schedule(*chain)
                return
            }
            4 -> {
                // Drains the BoundedDispatcher in one pass: it runs target, loads nextTask into
                // target, and repeats, returning as soon as nextTask gives null.
                try {
                    var i = 0
                    while (true) {
                        try {
                            (target as Runnable).run()
                        } catch (e: Throwable) {
                            // Each task's exception goes to CoroutineExceptions.handle with an
                            // empty context, so one failing task does not end the loop.
                            CoroutineExceptions.handle(e, EmptyCoroutineContext)
                        }
                        val next = (argument as BoundedDispatcher).nextTask() ?: return
                        // Reassigning target lets a re-dispatch of this instance resume with the
                        // fetched task rather than the one already run.
                        target = next
                        i++
                        if (i >= 16) {
                            // i counts fetched tasks. After the original and 15 follow-ups have
                            // run, i is 16 and the 17th waits in target. If the delegate needs a
                            // dispatch, this runnable is handed back to it and returns. Otherwise
                            // the loop goes on, and because i is never reset, the check repeats
                            // for every later task.
                            val dispatcher = argument as BoundedDispatcher
                            if (DispatchUtils.isDispatchNeeded(dispatcher.delegate, dispatcher)) {
                                val current = argument as BoundedDispatcher
                                DispatchUtils.dispatch(current.delegate, current, this)
                                return
                            }
                        } else {
                            continue
                        }
                    }
                } catch (e: Throwable) {
                    // Reached only when code outside the per-task catch throws, such as a cast,
                    // nextTask or the dispatch calls. RUNNING_WORKERS is decremented under
                    // workerLock before the error is rethrown.
                    val dispatcher = argument as BoundedDispatcher
                    synchronized(dispatcher.workerLock) {
                        BoundedDispatcher.RUNNING_WORKERS.decrementAndGet(dispatcher)
                    }
                    throw e
                }
            }
            5 -> {
                // Finds the wrapper for workId under the processor's lock and copies its spec out.
                // The scheduler lock below is taken only after that lock is released, so the two
                // are never held together here.
                val processor = (argument as ConstraintScheduler).runtime.processor
                val workId = target as String
                synchronized(processor.lock) {
                    val wrapper = processor.findWrapper(workId)
                    if (wrapper != null) {
                        spec = wrapper.spec
                    }
                }
                val foundSpec = spec
                // Nothing happens when no wrapper exists or its spec is not constrained.
                if (foundSpec != null && foundSpec.isConstrained()) {
                    // Under the scheduler lock, the spec and the job returned by
                    // ConstraintTracking.listen are stored under the same TaskSpecs.keyOf key, so
                    // the two entries stay paired.
                    synchronized((argument as ConstraintScheduler).lock) {
                        (argument as ConstraintScheduler).specs.put(TaskSpecs.keyOf(foundSpec), foundSpec)
                        val scheduler = argument as ConstraintScheduler
                        val job = ConstraintTracking.listen(
                            scheduler.tracker,
                            foundSpec,
                            (scheduler.executors as ExecutorBundle).dispatcher as Dispatcher,
                            scheduler
                        )
                        (argument as ConstraintScheduler).jobs.put(TaskSpecs.keyOf(foundSpec), job)
                    }
                }
                return
            }
            6 -> {
                runAndRelease()
                return
            }
            7 -> {
                // Bridges the future's outcome into the continuation.
                val future = target as ListenableFuture<*>
                val isCancelled = future.isCancelled
                val continuation = argument as CancellableContinuation<Any?>
                // A cancelled future cancels the continuation with a null cause instead of reading
                // its value.
                if (isCancelled) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resumeWith(Result.success(j_2.getUninterruptibly(future)))
                    } catch (e: ExecutionException) {
                        // An ExecutionException is unwrapped so the continuation fails with the
                        // future's own cause; the !! throws if that cause is null.
                        val cause = e.cause!!
                        continuation.resumeWith(Result.failure(cause))
                    }
                }
                return
            }
            8 -> {
                // Applies the computed diff to the list as batched update callbacks.
                val binding = argument as e_2
                val differ = binding.w
                // Proceeds only while differ.g still equals binding.v; otherwise the diff result
                // is dropped and neither e nor f changes.
                if (differ.g == binding.v) {
                    val previousList = differ.f
                    differ.e = binding.u
                    // f becomes a read-only view over the new list, while the old f is kept in
                    // previousList and handed to differ.a after every update is sent.
                    differ.f = Collections.unmodifiableList(differ.e)
                    val diffResult = target as u_2
                    val updateCallback = differ.a
                    // Every update below goes through this h wrapper. Its a() is called before
                    // each new run starts and once more after the loop.
                    val batching = h(updateCallback)
                    val postponedUpdates = ArrayDeque<v_2>()
                    val diagonals = diffResult.a
                    // Diagonals are walked from last to first, with oldPosition and newPosition
                    // starting at diffResult.e and diffResult.f and moving down to each diagonal's
                    // end.
                    var index = diagonals.size - 1
                    // currentSize drops by one for each unpaired old entry and grows by one for
                    // each unpaired new entry, so it follows the list size as updates are emitted.
                    var currentSize = diffResult.e
                    var newPosition = diffResult.f
                    var oldPosition = currentSize
                    while (index >= 0) {
                        val diagonal = diagonals[index] as t_2
                        val startOld = diagonal.a
                        val length = diagonal.c
                        val endOld = startOld + length
                        val startNew = diagonal.b
                        val endNew = startNew + length
                        var oldFlags: IntArray
                        var diffCallback: c_2
                        // Steps oldPosition down over the old entries past this diagonal until it
                        // reaches endOld.
                        do {
                            oldFlags = diffResult.b
                            diffCallback = diffResult.d
                            if (oldPosition <= endOld) {
                                break
                            }
                            oldPosition--
                            val flag = oldFlags[oldPosition]
                            // Mask 0xc tests bits 2 and 3, and shr 4 reads a paired position from
                            // the higher bits. For example, flag 0x54 gives position 5 and also
                            // has bit 2 set.
                            if ((flag and 0xc) != 0) {
                                val position = flag shr 4
                                // If u_2.a returns no record for that position, the old entry is
                                // queued with its offset from the end, currentSize - oldPosition -
                                // 1.
                                val postponed = u_2.a(postponedUpdates, position, false)
                                if (postponed != null) {
                                    // Subtracting the record's b and 1 from currentSize turns an
                                    // offset from the end back into a position; currentSize 10 and
                                    // b 3 give 6. c then moves oldPosition there, and when bit 2
                                    // is set, b is also called with the payload from
                                    // diffCallback.c.
                                    val updatedPosition = currentSize - postponed.b - 1
                                    batching.c(oldPosition, updatedPosition)
                                    if ((flag and 4) != 0) {
                                        batching.b(updatedPosition, 1, diffCallback.c(oldPosition, position))
                                    }
                                } else {
                                    postponedUpdates.add(v_2(oldPosition, currentSize - oldPosition - 1, true))
                                }
                            } else {
                                // Unpaired old entry. When b is 2 and c is oldPosition or
                                // oldPosition + 1, the run grows by one and c moves down; c 5, d 2
                                // and oldPosition 4 give c 4, d 3. Otherwise a() is called and a
                                // new run of one starts at oldPosition with b set to 2.
                                if (batching.b == 2 && batching.c >= oldPosition && batching.c <= oldPosition + 1) {
                                    batching.d++
                                    batching.c = oldPosition
                                } else {
                                    batching.a()
                                    batching.c = oldPosition
                                    batching.d = 1
                                    batching.b = 2
                                }
                                currentSize--
                            }
                        } while (true)
                        // Then steps newPosition down over the new entries past endNew, reading
                        // the same flag layout from diffResult.c.
                        while (newPosition > endNew) {
                            newPosition--
                            val flag = diffResult.c[newPosition]
                            if ((flag and 0xc) != 0) {
                                val position = flag shr 4
                                val postponed = u_2.a(postponedUpdates, position, true)
                                if (postponed == null) {
                                    // With no match, the new entry is queued with currentSize -
                                    // oldPosition as its offset. With a match, c is called from
                                    // the converted position to oldPosition.
                                    postponedUpdates.add(v_2(newPosition, currentSize - oldPosition, false))
                                } else {
                                    batching.c(currentSize - postponed.b - 1, oldPosition)
                                    if ((flag and 4) != 0) {
                                        batching.b(oldPosition, 1, diffCallback.c(position, newPosition))
                                    }
                                }
                            } else {
                                var extended = false
                                // Unpaired new entry. A run whose b is 1 is extended when
                                // oldPosition lies between c and c + d inclusive; c 3, d 2 and
                                // oldPosition 5 give d 3 with c still 3. Otherwise a new run of
                                // one starts at oldPosition.
                                if (batching.b == 1) {
                                    val lastPosition = batching.c
                                    if (oldPosition >= lastPosition) {
                                        val count = batching.d
                                        if (oldPosition <= lastPosition + count) {
                                            batching.d = count + 1
                                            batching.c = Math.min(oldPosition, lastPosition)
                                            extended = true
                                        }
                                    }
                                }
                                if (!extended) {
                                    batching.a()
                                    batching.c = oldPosition
                                    batching.d = 1
                                    batching.b = 1
                                }
                                currentSize++
                            }
                        }
                        // The positions are reset to this diagonal's start, so the next, earlier
                        // diagonal stops its loops there. Inside the matched range, entries whose
                        // low four flag bits equal 2 get a b call for one item.
                        oldPosition = diagonal.a
                        var oldIndex = oldPosition
                        var newIndex = startNew
                        for (offset in 0 until length) {
                            if ((oldFlags[oldIndex] and 0xf) == 2) {
                                batching.b(oldIndex, 1, diffCallback.c(oldIndex, newIndex))
                            }
                            oldIndex++
                            newIndex++
                        }
                        index--
                        newPosition = startNew
                    }
                    // Sends the last pending run, then passes the old list to differ.a now that
                    // the new list is in place.
                    batching.a()
                    differ.a(previousList)
                }
                return
            }
            9 -> {
                val helper = argument as L_2
                val recyclerView = helper.r
                // Does nothing when r is null or detached, when D is set on the target, or when
                // its item's absoluteAdapterPosition is -1 (RecyclerView.NO_POSITION).
                if (recyclerView != null && recyclerView.isAttachedToWindow) {
                    val animation = target as I_2
                    if (!animation.D) {
                        val viewHolder = animation.x
                        if (viewHolder.absoluteAdapterPosition != -1) {
                            val itemAnimator = helper.r.itemAnimator
                            // If itemAnimator.f() is true, or any entry of p has E false, the
                            // branch falls through and posts this same runnable on r again, so it
                            // polls until neither holds. Once every entry of p has E true, or p is
                            // empty, it returns.
                            if (itemAnimator == null || !itemAnimator.f()) {
                                val pendingAnimations = helper.p
                                val size = pendingAnimations.size
                                var i = 0
                                while (true) {
                                    if (i >= size) {
                                        viewHolder.bindingAdapterPosition
                                        return
                                    }
                                    if (!(pendingAnimations[i] as I_2).E) {
                                        break
                                    }
                                    i++
                                }
                            }
                            helper.r.post(this)
                        }
                    }
                }
                return
            }
            // Kinds 10 to 12 differ only in the target's type and the message code. Each makes
            // sure the player has a handler and, only if one then exists, sends the target as the
            // message object under code 111, 110 or 107.
            10 -> {
                val player = argument as PlayerController
                PlayerController.ensureHandler(player)
                if (PlayerController.getHandler(player) != null) {
                    PlayerController.getHandler(player).obtainMessage(111, target as SurfaceTexture).sendToTarget()
                }
                return
            }
            11 -> {
                val player = argument as PlayerController
                PlayerController.ensureHandler(player)
                if (PlayerController.getHandler(player) != null) {
                    PlayerController.getHandler(player).obtainMessage(110, target as SurfaceHolder).sendToTarget()
                }
                return
            }
            12 -> {
                val player = argument as PlayerController
                PlayerController.ensureHandler(player)
                if (PlayerController.getHandler(player) != null) {
                    PlayerController.getHandler(player)
                        .obtainMessage(107, target as com.bykv.vk.openvk.IlO.IlO.IlO.EO.a_2)
                        .sendToTarget()
                }
                return
            }
            13 -> {
                // Kinds 13 to 16 start an app download through CPAdManager with target as the
                // string argument, taking the campaign id, response and source id from the
                // argument. Kinds 15 and 16 read campaign_id from cpAdResponse, and kind 15 also
                // calls hideLoading first.
                val banner = argument as com.tradplus.crosspro.network.banner.h
                val instance = CPAdManager.getInstance(banner.b.context)
                val campaignId = banner.b.campaignId
                val cpAdResponse = banner.b.cpAdResponse
                val adSourceId = banner.b.adSourceId
                instance.startDownloadApp(campaignId, cpAdResponse, target as String, adSourceId)
                return
            }
            14 -> {
                val nativeAd = argument as com.tradplus.crosspro.network.nativead.e_2
                val instance = CPAdManager.getInstance(nativeAd.b.context)
                val campaignId = nativeAd.b.campaignId
                val cpAdResponse = nativeAd.b.cpAdResponse
                val adSourceId = nativeAd.b.adSourceId
                instance.startDownloadApp(campaignId, cpAdResponse, target as String, adSourceId)
                return
            }
            15 -> {
                val view = argument as s_2
                view.a.hideLoading()
                val instance = CPAdManager.getInstance(view.a.context)
                val campaignId = view.a.cpAdResponse.campaign_id
                val cpAdResponse = view.a.cpAdResponse
                val adSourceId = view.a.adSourceId
                instance.startDownloadApp(campaignId, cpAdResponse, target as String, adSourceId)
                return
            }
            16 -> {
                val view = argument as K_2
                val instance = CPAdManager.getInstance(view.a.context)
                val campaignId = view.a.cpAdResponse.campaign_id
                val cpAdResponse = view.a.cpAdResponse
                val adSourceId = view.a.adSourceId
                instance.startDownloadApp(campaignId, cpAdResponse, target as String, adSourceId)
                return
            }
            17 -> {
                try {
                    // Reads advertising info for the target Context; the id is stored only when
                    // isLimitAdTracking is false, and the empty string is stored otherwise.
                    val info = b_2.b(target as Context)
                    val advertiserId = info.advertiserId
                    val value = if (info.isLimitAdTracking) "" else advertiserId
                    ((argument as z_2).u as AdvertisingInfo).advertisingId = value
                } catch (e: Throwable) {
                    // Any failure, a bad cast included, is printed and leaves advertisingId
                    // unchanged.
                    e.printStackTrace()
                }
                return
            }
            else -> {
                // Every kind not listed above, including negative values and values above 17, ends
                // here: the CallContinuation is intercepted and resumed with argument as the
                // failure.
                val continuation = ContinuationSupport.intercept(target as CallContinuation)
                continuation.resumeWith(Result.failure(argument as Throwable))
                return
            }
        }
    }
}
