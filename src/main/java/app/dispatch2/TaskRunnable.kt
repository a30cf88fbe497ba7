/*
 * Runs one small job on a stored target object, chosen by an integer code, so that a single
 * Runnable type can be posted to handlers, executors or the view animation queue. Each branch
 * casts the target to the type that branch expects and works only on that object's state. Several
 * branches reschedule this same instance, which repeats the job until a stop condition is met:
 * frame by frame in kind 1, by a check interval in kind 5, and by resubmission after a failure in
 * kind 12. Kinds 0 through 16 each select a branch, and any other value blocks on a reference
 * queue.
 */
package app.dispatch2

import androidx.core.widget.ListViewAutoScrollHelper as AdManager
import ads.mediator.LocationPermissionState
import adapter.BaseInterstitialAdapter
import app.ads6.AdUtils
import refs.QueuedReference
import okhttp3.internal.concurrent.TaskRunner

import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper as h
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.RequestManager as m_2
import com.bytedance.sdk.openadsdk.core.rp.tV.EO
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.mbridge.msdk.nativex.view.RollingBCView
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.adx.sdk.InnerNativeMgr
import com.tp.adx.sdk.common.InnerImageLoader
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.l_2
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView
import com.tp.adx.sdk.util.InnerLog
import com.tradplus.ads.base.event.TPPushCenter
import com.tradplus.ads.pushcenter.event.EventBaseRequest
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest
import com.tradplus.ads.pushcenter.utils.RequestUtils
import com.tradplus.crosspro.manager.resource.CPLoader
import com.tradplus.crosspro.network.base.CPErrorCode
import com.tradplus.crosspro.ui.PlayerView
import com.tradplus.crosspro.ui.s_2
import com.lorlerio.dailyalert.widgets.wheel.TimeWheelLayout

import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

import org.json.JSONObject

/**
 * Runnable that performs one of several small jobs on [target]; [kind] selects which one.
 */
class TaskRunnable (
    val target:Any,
    val kind:Int
) : Runnable {
    /**
     * The cast in each branch throws ClassCastException if target is not the type that kind
     * expects, so the constructor's two arguments must be chosen together.
     */
    override fun run() {
        when(kind) {
            0->{
                val latLng = target as LatLng2
                // The flag is cleared before flush() runs, so it is already false even if flush()
                // throws.
                latLng.pending=false
                latLng.flush()
            }
            1->{
                val adManager = target as AdManager
                // If animating is false, this branch returns without reposting, so that flag is
                // the only thing that ends the frame loop from outside.
                if(!adManager.animating) return
                // On the first frame after a reset, the start time and the last compute time are
                // both set to now and stopTime to -1, so the stop test below cannot end the
                // animation until stopTime is given a positive value.
                if(adManager.needsReset) {
                    adManager.needsReset=false
                    val itr = AnimationUtils.currentAnimationTimeMillis()
                    adManager.scroller.startTime = itr
                    adManager.scroller.stopTime = -1L
                    adManager.scroller.lastComputeTime = itr
                    adManager.scroller.stopValue = 0.5f
                }
                // The animation continues unless stopTime is positive and the ramp-down period
                // after it has passed, or shouldAnimate() returns false; either case clears
                // animating and does not repost.
                if(!(adManager.scroller.stopTime>0L
                    && AnimationUtils.currentAnimationTimeMillis()>adManager.scroller.stopTime+adManager.scroller.rampDownDuration)
                    && adManager.shouldAnimate()){
                    // A single ACTION_CANCEL event is sent to the target view the first time this
                    // is needed, and the flag makes sure it is not sent again on later frames.
                    if(adManager.needsCancel) {
                        adManager.needsCancel=false
                        val cl = SystemClock.uptimeMillis()
                        val ig = MotionEvent.obtain(cl, cl, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        adManager.targetView.onTouchEvent(ig)
                        ig.recycle()
                    }
                    val js = adManager.scroller
                    // lastComputeTime stays 0 only if no start or reset ever set it, so reaching
                    // this line in that state throws rather than dividing time from a zero origin.
                    if(js.lastComputeTime==0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                    val currentTime = AnimationUtils.currentAnimationTimeMillis()
                    val timePassedClamped = js.getValueAt(currentTime)
                    val timePassed = currentTime-js.lastComputeTime
                    js.lastComputeTime = currentTime
                    // The value v from getValueAt is weighted by 4v - 4v², which is 0 at v=0 and
                    // v=1 and peaks at 1 when v=0.5. Example: 16 ms since the last frame, v=0.5
                    // and targetVelocity 2 give (16*1*2).toInt() = 32 pixels.
                    val deltaY = (timePassed*(timePassedClamped*4f
                        + -4f*timePassedClamped*timePassedClamped)*js.targetVelocity).toInt()
                    adManager.listView.scrollListBy(deltaY)
                    // Reposting this same instance on the next animation frame is what keeps the
                    // scroll going frame after frame.
                    ViewCompat.postOnAnimation(adManager.targetView, this)
                } else{
                    adManager.animating = false
                }
            }
            2->{
                val infLay = target as TimeWheelLayout
                val listener = infLay.onTimeSelectedListener
                val hour = infLay.selectedHour
                val minute = infLay.selectedMinute
                val w = infLay.meridiemWheelView.getCurrentItem()
                if(w != null) {
                    // The AM check has no effect on the reported time.
                    "AM".equals(w.toString(),true)
                }
                // The listener receives the hour and minute exactly as the layout reports them.
                listener.onTimeSelected(hour,minute)
            }
            3->{
                val instru = target as h
                instru.m(0)
            }
            4->{
                val holderPager = target as RollingBCView
                // The scroll state is set to idle before populate() is called, so populate() runs
                // with the pager already out of any scroll state.
                holderPager.setScrollState(ViewPager.SCROLL_STATE_IDLE)
                holderPager.populate()
            }
            5->{
                val eObj = target as EO
                // With no player, the branch returns before rescheduling, so the periodic check
                // stops for good.
                if(BaseInterstitialAdapter.getPlayer(eObj) == null) return
                val progDuration = eObj.cl()
                // Stall tracking runs only when cl() is positive, vCE() is true and a last
                // position has been recorded, which means last position is not Long.MIN_VALUE.
                if(progDuration > 0L
                    && eObj.vCE()
                    && BaseInterstitialAdapter.getLastPosition(eObj) != kotlin.Long.MIN_VALUE) {
                    try{
                        // If cl() returns the same value as at the last check, the stall time
                        // grows by one check interval per tick. Example: with a 200 ms interval it
                        // reaches 400 after two unchanged ticks, and if buffering is not already
                        // flagged the 701 notice is sent and the flag is set.
                        if(BaseInterstitialAdapter.getLastPosition(eObj)==progDuration) {
                            if(!BaseInterstitialAdapter.isBuffering(eObj)
                                && BaseInterstitialAdapter.getStallTime(eObj) >= 400L) {
                                BaseInterstitialAdapter.notifyInfo(eObj, 701, 800)
                                BaseInterstitialAdapter.setBuffering(eObj, true)
                            }
                            BaseInterstitialAdapter.setStallTime(eObj,
                                BaseInterstitialAdapter.getStallTime(eObj)+BaseInterstitialAdapter.getCheckInterval(eObj))
                        } else {
                            // When the value moves again after a flagged stall, the stall time is
                            // added to the total, the 702 notice is sent and onBufferingEnded is
                            // called; the stall counter and the flag are reset in every case.
                            if(BaseInterstitialAdapter.isBuffering(eObj)){
                                BaseInterstitialAdapter.setTotalBufferingTime(eObj,
                                    BaseInterstitialAdapter.getTotalBufferingTime(eObj)+BaseInterstitialAdapter.getStallTime(eObj))
                                BaseInterstitialAdapter.notifyInfo(eObj, 702, 800)
                                BaseInterstitialAdapter.getTotalBufferingTime(eObj)
                                BaseInterstitialAdapter.onBufferingEnded(eObj)
                            }
                            BaseInterstitialAdapter.setStallTime(eObj, 0L)
                            BaseInterstitialAdapter.setBuffering(eObj, false)
                        }
                    } catch(error: Throwable) {
                        error.message
                    }
                }
                // Progress is reported only when the value has changed since the last check, but
                // the last position is updated on every tick where zPa() is positive.
                if(eObj.zPa()>0L){
                    if(BaseInterstitialAdapter.getLastPosition(eObj) != progDuration){
                        BaseInterstitialAdapter.notifyProgress(eObj, progDuration, eObj.zPa())
                    }
                    BaseInterstitialAdapter.setLastPosition(eObj, progDuration)
                }
                // While MY() is false the check is reposted after one check interval; when it
                // becomes true, a final progress update reports zPa() against itself and the loop
                // stops.
                if(!eObj.MY())
                BaseInterstitialAdapter.getHandler(eObj)?.postDelayed(this, BaseInterstitialAdapter.getCheckInterval(eObj))
                else {
                    BaseInterstitialAdapter.notifyProgress(eObj, eObj.zPa(), eObj.zPa())
                }
            }
            6->{
                val request = target as m_2
                request.v.b(request)
            }
            7->{
                val instance = target as MediaView
                instance.removeAllViews()
                instance.mAdComponentViewApi = null
                // The old view API reference is cleared and all children are removed before a new
                // API is built from the saved constructor params. The new API is attached before
                // initialize() is called on it.
                instance.mMediaViewApi = DynamicLoaderFactory.makeLoader(instance.mConstructorParams.getContext()).createMediaViewApi()
                instance.attachAdComponentViewApi(instance.mMediaViewApi)
                instance.mMediaViewApi.initialize(instance.mConstructorParams, instance)
            }
            8->{
                // Shows the conduct view once and loads its image
                val cAdapter = target as com.tp.adx.sdk.ui.c_2
                // The block runs only while m0 is GONE, so calling this again after the view has
                // been made visible does not start a second image load.
                if(cAdapter.a.a0 &&
                    !TextUtils.isEmpty(cAdapter.a.c0)
                    && cAdapter.a.m0.getVisibility() == View.GONE) {
                    cAdapter.a.m0.setVisibility(View.VISIBLE)
                    val imageView = cAdapter.a.m0
                    val url = cAdapter.a.c0
                    imageView.u = ConductHolder(this,2)
                    InnerImageLoader.getInstance().loadImage(
                        imageView.n,url)
                }
            }
            9->{
                val btnHolder = target as com.tp.adx.sdk.ui.o_2
                // The label shows the current count followed by "s", for example 3 becomes "3s".
                btnHolder.u.g.setText("${btnHolder.u.o}s")
                // While the count is positive, another o_2 job is sent to the main thread and p is
                // posted to the thread handler one second later, which drives the countdown.
                if(btnHolder.u.o>0) {
                    InnerTaskManager.getInstance().runOnMainThread(com.tp.adx.sdk.ui.o_2(btnHolder.u, 1))
                    InnerTaskManager.getInstance().threadHandler.postDelayed(
                        btnHolder.u.p, 1000L)
                }
                else {
                    // When the count reaches zero, n is set to true and, if a listener is present,
                    // the close feedback is sent with zero coordinates before onAdClosed is
                    // called.
                    btnHolder.u.n = true
                    val listener = btnHolder.u.k
                    if (null != listener) {
                        val sendFeedback = listener.`this$0`.n
                        if (null != sendFeedback) {
                            sendFeedback.sendCloseAd(0f,0f)
                        }

                        val adListener = listener.`this$0`.e
                        if (null != adListener) {
                            adListener.onAdClosed()
                        }
                    }

                }
            }
            10->{
                val closeAd=  target as s_2
                closeAd.a.hideLoading()
            }
            11->{
                val playerView = target as PlayerView
                // The loop runs until mFlag is cleared elsewhere. Each time playback is active,
                // the current position is sent as the message's what code, followed by a 200 ms
                // sleep.
                while (playerView.mFlag) {
                    if (!playerView.mIsVideoPlayCompletion
                        && null != playerView.mMediaPlayer
                        && playerView.mMediaPlayer.isPlaying
                        && null != playerView.mMainHandler
                    ) {
                        playerView.mMainHandler.sendEmptyMessage(playerView.mMediaPlayer.currentPosition)
                        try {
                            Thread.sleep(200L)
                        } catch (e: InterruptedException) {
                            // An interrupt during the sleep is printed and the loop continues, so
                            // only mFlag ends it.
                            e.printStackTrace()
                        }
                    }
                }
            }
            12->{
                // Runs queued tasks until none is left; if one throws, this runnable
                // is handed back to the executor before the error is rethrown
                val q = target as TaskRunner
                while (true) {
                    // The next task is taken while holding the runner's lock. A null result ends
                    // this runnable.
                    val completedAds = synchronized(q) {
                        q.takeNextTask()
                    } ?: return
                    val ad = completedAds.queue!!
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    // startNanos stays -1 when FINE logging is off, and it is read only inside the
                    // loggable branches.
                    var startNanos: Long = -1L
                    if (loggable) {
                        startNanos = System.nanoTime()
                        AdUtils.logAdEvent(completedAds, ad, "starting")
                    }
                    var th:Throwable? = null
                    try{
                        TaskRunner.runTask(q, completedAds)
                    } catch (error: Throwable) {
                        // On failure, this runnable is handed to the executor so that tasks still
                        // queued keep running on another thread. If execute itself throws, that
                        // error replaces the task's error.
                        th = try {
                            val executor = q.backend.executor as ThreadPoolExecutor
                            executor.execute(this)
                            error
                        } catch (executeError: Throwable) {
                            executeError
                        }
                    }
                    if(loggable) {
                        if(th!=null) {
                            AdUtils.logAdEvent(completedAds, ad, "failed a run in ${AdUtils.formatDuration(System.nanoTime() - startNanos)}")
                        } else {
                            AdUtils.logAdEvent(completedAds, ad, "finished run in ${AdUtils.formatDuration(System.nanoTime() - startNanos)}")
                        }
                    }
                    // The error is rethrown only after the failure has been logged, which ends
                    // this thread's loop.
                    if(th!=null) throw th
                }
            }
            13->{
                val innerBannerMgr = target as InnerBannerMgr
                // Any other value in i makes this branch return without doing anything.
                if (innerBannerMgr.i !is l_2) {
                    return
                }
                val i = innerBannerMgr
                val displayMetrics = i.h.resources.displayMetrics
                // Each position string is built from getLocationOnScreen and the view size as
                // x,y,width,height. The screen string is width,height, for example "1080,1920".
                val s =
                    displayMetrics.widthPixels
                        .toString() + "," + displayMetrics.heightPixels
                val loc = IntArray(2)
                val rootView = i.h.rootView
                rootView.getLocationOnScreen(loc)
                val max = loc[0].toString() + "," + loc[1] + "," + rootView.width + "," + rootView.height
                i.h.getLocationOnScreen(loc)
                val d = loc[0].toString() + "," + loc[1] + "," + i.h.width + "," + i.h.height
                i.i.getLocationOnScreen(loc)
                val cur =
                    loc[0].toString() + "," + loc[1] + "," + i.i.getWidth() + "," + i.i.getHeight()
                val m = i.i as l_2
                // The strings are passed to m.b in a fixed order: supports, placement type, ready
                // event, viewability, the expanded state, the sizes, a size change, the default
                // state, then notifyReadyEvent.
                m.b(
                    "mraidbridge.setSupports(false,false,false,false,false)"
                )
                InnerLog.i("handlePageLoad viewable: " + m.n)
                val isViewable = m.n
                var js = "mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")"
                m.b(js)
                js = "mraidbridge.fireReadyEvent()"
                m.b(js)
                js = ("mraidbridge.setIsViewable(" + isViewable + ")")
                m.b(js)
                js = "mraidbridge.setState(" + JSONObject.quote("expanded") + ")"
                m.b(js)
                js =
                    ("mraidbridge.setScreenSize(" + s + ");"
                            + "mraidbridge.setMaxSize(" + max + ");"
                            + "mraidbridge.setCurrentPosition(" + cur + ");"
                            + "mraidbridge.setDefaultPosition(" + d + ")")
                m.b(js)
                // Fire the size change event.
                js = "mraidbridge.notifySizeChangeEvent(" + cur + ")"
                m.b(js)
                js = "mraidbridge.setState(" + JSONObject.quote("default") + ")"
                m.b(js)
                js = "mraidbridge.notifyReadyEvent();"
                m.b(js)
            }
            14->{
                val adEvents = (target as InnerNativeMgr).j
                if (adEvents != null) {
                    adEvents.impressionOccurred()
                }
            }
            15->{
                val endCardView = target as InnerSecondEndCardView
                if (null != endCardView.u) {
                    endCardView.u.visibility = View.VISIBLE
                }
            }
            16->{
                val cpLoader = target as CPLoader
                // If a callback has already been delivered, the timeout does nothing, so success
                // and timeout do not both report.
                if (cpLoader.mHasCallback.get()) {
                    return
                }
                var i: Int
                i = 0
                // Each pending load-end event is marked with error code "3", given its load time
                // as the string form of countRuntime from its createTime, and saved before the
                // failure is reported.
                while (i < cpLoader.loadEndRequestList.size) {
                    (cpLoader.loadEndRequestList[i] as EventLoadEndRequest).setError_code("3")
                    val time: Long = RequestUtils.getInstance().countRuntime((cpLoader.loadEndRequestList[i] as EventLoadEndRequest).createTime)
                    (cpLoader.loadEndRequestList[i] as EventLoadEndRequest).setLoad_time(time.toString() + "")
                    TPPushCenter.getInstance().saveCrossEvent(cpLoader.loadEndRequestList[i] as EventBaseRequest)
                    ++i
                }
                // The failure is reported with code "201" after every pending event has been
                // saved.
                cpLoader.notifyFailed(CPErrorCode.get("201", "Load timeout!"))
            }
            else->{
                // Any kind outside 0 to 16 comes here. Each reference removed from the queue is
                // passed to release() in the order it was queued.
                val callStatus = target as LocationPermissionState
                while (true) {
                    try {
                        // remove() blocks until a reference is queued. An interrupt restores the
                        // thread's interrupt flag and ends the loop.
                        val exitWeakRef = (callStatus.referenceQueue as ReferenceQueue<*>).remove() as QueuedReference
                        callStatus.release(exitWeakRef)
                    } catch(e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
        }
    }
}
