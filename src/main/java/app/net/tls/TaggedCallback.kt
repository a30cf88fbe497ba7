/*
 * Adapts one object to many unrelated callback interfaces: each instance wraps a delegate, and
 * each override casts that delegate to the single type it expects. Calling a method on an instance
 * built around a different delegate therefore throws ClassCastException. The secondary
 * constructors pair a delegate with a fixed tag, and only onAdClick and the tag-based constructor
 * branch on the tag. adapt enqueues a call with a second instance whose delegate is a CallFuture,
 * which onResponse and onFailure then complete. The download callbacks stream a response body into
 * a task's file, and a MutableStateFlow of counters is bumped lock-free and collected.
 */
package app.net.tls

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder as n_2
import androidx.appcompat.view.menu.MenuPresenter.Callback as y_2
import app.component.ComponentHolder as v1_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.ads.ui.AdActionCallback
import app.analytics.Analytics
import app.api.ApiService
import app.component.Component
import app.component.ComponentPart
import app.config.Settings
import app.deps.Dependency
import app.download.DownloadTask
import app.factory.InstanceFactory
import app.http.Call
import app.http.CallAdapter
import app.http.CallFuture
import app.http.Callback
import app.http.HttpException
import app.http.RemoteCall
import app.http.Response
import app.net.concurrent.TaskRunner
import app.net.connection.ConnectionPoolDelegate
import app.net.util.NamedThreadFactory
import app.oaid.OaidFetcher
import app.prefs.SE_PreferencesManage
import app.profile.InstallResultCallback
import app.ui.WindowDelegate
import com.appsflyer.AppsFlyerConversionListener
import com.bytedance.sdk.component.MY.IlO.EO
import com.bytedance.sdk.component.MY.IlO.MY_2
import com.bytedance.sdk.component.MY.IlO.bWL
import com.bytedance.sdk.component.MY.IlO.ea
import com.facebook.FacebookSdk
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

// Shared callback whose behaviour depends on [tag] and the type of [delegate].
class TaggedCallback(@JvmField var delegate: Any?, @JvmField val tag: Int) : InstanceFactory, EO, y_2,
    AppsFlyerConversionListener, InstallResultCallback, CallAdapter, Callback, AdActionCallback {

    /**
     * Tag 5 expects the ad activity as delegate; any other tag treats the delegate as an
     * OaidFetcher and reports an OAID failure, so the tag must match the delegate's type.
     */
    override fun onAdClick(adSourceType: String) {
        when (tag) {
            5 -> {
                (delegate as com.tp.adx.sdk.ui.b_2).let { adPlayActivity ->
                    adPlayActivity.u.b(adSourceType)
                    adPlayActivity.u.let { adPlayView ->
                        adPlayView.w.sendUnClickable(adPlayView.u0, adPlayView.v0, adPlayView.k0, adSourceType)
                    }
                }
            }
            else -> {
                (delegate as OaidFetcher).let { oaidFetcher ->
                    oaidFetcher.callback.onOaidFailed("no oaid")
                }
            }

        }
    }

    /**
     * Failure path of the download: reports code 30000 with the exception message, which may be
     * null.
     */
    override fun IlO(my: MY_2?, e: IOException) {
        val message = e.message
        DownloadTask.notifyFailure(delegate as DownloadTask, 30000, message)
    }

    /**
     * Forwards submenu opening to the window's callback with feature id 108; a missing callback is
     * skipped, and the method returns true either way.
     */
    override fun onOpenSubMenu(menu: n_2): Boolean {
        val callback: Window.Callback? = (delegate as WindowDelegate).window.callback
        callback?.onMenuOpened(108, menu)
        return true
    }
    /**
     * Passes the OAID outcome straight to the fetcher's callback; oaid may be null.
     */
    fun reportResult(result: Boolean, oaid: String?) {
        (delegate as OaidFetcher).let { oaidFetcher ->
            oaidFetcher.callback.onOaidResult(result, oaid)
        }
    }
    /**
     * Reads the holder's seven fields with casts; any field of the wrong type throws before
     * Component is built, and e and f go in as the fifth and sixth arguments, not in read order.
     */
    override fun create(): Any {
        return (delegate as v1_2).let { holder ->
            val a = holder.a as Dependency
            val e = holder.e as ComponentPart
            val f = holder.f as ComponentPart
            val b = holder.b as Dependency
            val c = holder.c as Dependency
            val d = holder.d as Dependency
            val g = holder.g as Settings
            Component(a, b, c, d, e, f, g)
        }
    }

    override fun getResponseType(): Type {
        return delegate as Type
    }

    /**
     * Collecting a StateFlow never completes normally, so this suspends until the calling
     * coroutine is cancelled.
     */
    suspend fun collectWithContinuation(collector: FlowCollector<IntArray>) {
        (delegate as MutableStateFlow<IntArray>).collect(collector)
    }

    /**
     * Lock-free increment: builds a fresh array with each listed index raised by one, then swaps
     * it in only if no other thread changed the value in the meantime, otherwise retrying. For
     * example cur [0,2,5] with tableIds {1,3} becomes [0,3,5]; index 3 is beyond the array and
     * ignored. A new array is needed because IntArray equality is by reference, so changing cur in
     * place would not be seen as a new value.
     */
    fun bumpTableVersions(tableIds: Set<Int>) {
        // An empty set returns without a swap, so collectors receive nothing.
        if (tableIds.isEmpty()) return
        while (true) {
            val flow = delegate as MutableStateFlow<IntArray>
            val cur = flow.value

            val next = IntArray(cur.size)
            for (i in cur.indices) {
                next[i] = if (tableIds.contains(i)) cur[i] + 1 else cur[i]
            }

            if (flow.compareAndSet(cur, next)) return
        }
    }

    /**
     * Returns the future at once; the inner instance with tag 11 holds the future as delegate and
     * completes it when the call finishes.
     */
    override fun adapt(call: RemoteCall): Any {
        val future = CallFuture<Any?>(call)
        call.enqueue(TaggedCallback(future, 11))
        return future
    }

    /**
     * Logs nothing unless the Facebook SDK's automatic app-event logging is enabled.
     */
    fun logEvent(bundle: Bundle?, name: String?) {
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            (delegate as com.facebook.appevents.InternalAppEventsLogger).logEventImplicitly(name, bundle)
        }
    }

    override fun onFailure(call: Call, t: Throwable) {
        (delegate as CallFuture<Any?>).completeExceptionally(t)
    }

    /**
     * A successful raw response completes the future with the body, which may be null; any other
     * status completes it with an HttpException that wraps the response.
     */
    override fun onResponse(call: Call, response: Response) {
        val successful = response.raw.isSuccessful
        val future = delegate as CallFuture<Any?>
        if (successful) {
            future.complete(response.body)
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {

    }

    override fun onAttributionFailure(errorMessage: String?) {

    }

    /**
     * Reports a "close" action to the ad view before calling its d().
     */
    override fun onClose() {
        (delegate as com.tp.adx.sdk.ui.b_2).let { adPlayActivity ->
            adPlayActivity.u.let { adPlayView ->
                adPlayView.w.sendUnClickable(adPlayView.u0, adPlayView.v0, adPlayView.k0, "close")
                adPlayActivity.u.d()
            }
        }
    }

    override fun onCloseMenu(menu: n_2, allMenusAreClosing: Boolean) {
        (delegate as WindowDelegate).closeActionMenu(menu)
    }

    /**
     * The flag is set before reporting, so only the first failure while Analytics.sdkStarted2 is
     * false gets reported.
     */
    override fun onConversionDataFail(errorMessage: String?) {
        if (!Analytics.sdkStarted2) {
            Analytics.sdkStarted2 = true
            Analytics.reportConversionResult("failure", errorMessage)
        }
    }

    /**
     * Errors thrown by the forwarded listener are swallowed so the retention and result reporting
     * still run. The "success" report happens at most once: it needs validate to be false and the
     * persisted "af_result" flag to be absent, and both are set first.
     */
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        (delegate as Context).let { ctx ->
            if (!Analytics.sdkStarted) Analytics.sdkStarted = true
            Analytics.sendDayTwoRetention(ctx)
            try {
                if (Analytics.serviceClient != null) {
                    (Analytics.serviceClient as? AppsFlyerConversionListener)?.onConversionDataSuccess(conversionData)
                }
            } catch (ignored: Throwable) {}
            if (Analytics.openAppsFlyerLog && !Analytics.validate) {
                Analytics.validate = true
                if (!SE_PreferencesManage.hasFlag("af_result")) {
                    SE_PreferencesManage.setFlag("af_result")
                    if (Analytics.openAppsFlyerLog) Analytics.reportConversionResult("success", null)
                }
            }
        }
    }

    /**
     * Tag 9 wraps an ApiService delegate.
     */
    constructor(api: ApiService) : this(api, 9)

    /**
     * A null result fails with 30002; otherwise the body is read through a buffer into the task's
     * file, and notifyComplete fires only if the file ends up exactly totalLength long.
     */
    override fun IlO(my: MY_2?, result: bWL?) {
        if (result != null) {
            (delegate as DownloadTask).let { task ->
                var bis: InputStream? = null
                var cache: ea? = null
                try {
                    task.succeeded = result.tV()
                    // Returning here still runs the finally block, which closes the streams;
                    // succeeded is false, so no completion is reported.
                    if (!task.succeeded) {
                        DownloadTask.notifyFailure(task, result.EO(), result.Cc())
                        return
                    }
                    cache = result.vCE()
                    if (task.succeeded && cache != null) {
                        // totalLength is an absolute end position: startOffset plus the value from
                        // cache.IlO().
                        task.totalLength = cache.IlO() + task.startOffset
                        bis = cache.EO()
                    }
                    if (bis != null) {
                        val buffer = ByteArray(8192)
                        var len: Int
                        var curLen = 0
                        var totalRead = 0L
                        var curPosition = task.startOffset
                        // Each read fills the buffer from curLen, so the buffer reaches 8192 bytes
                        // before a write unless the stream ends first.
                        while (bis.read(buffer, curLen, 8192 - curLen).also {
                                len = it
                            } != -1) {
                            curLen += len
                            totalRead += len.toLong()
                            // write out on every full buffer and once the expected length is reached
                            val b = totalRead % 8192L == 0L || totalRead == task.totalLength - task.startOffset
                            task.listener.cl()
                            task.listener.zPa()
                            if (b) {
                                // Seek and write happen together under task.lock, so other code
                                // holding the same lock cannot move the file pointer between them.
                                synchronized(task.lock) {
                                    val file = task.randomAccessFile
                                    val position = curPosition.toInt()
                                    task.listener.cl()
                                    try {
                                        file.seek(position.toLong())
                                        file.write(buffer, 0, curLen)
                                    } catch (e: Throwable) {
                                        // A failed write marks the task as failed with code 30001
                                        // and stops reading; finally still closes the streams.
                                        task.succeeded = false
                                        DownloadTask.notifyFailure(task, 30001, e.message)
                                        return
                                    }
                                    curPosition += curLen.toLong()
                                    curLen = 0
                                }
                            }
                        }
                        task.listener.zPa()
                    } else {
                        // No stream from the cache, or no cache at all, ends as failure 30003.
                        DownloadTask.notifyFailure(task, 30003, "input_stream is empty")
                    }
                } catch (e: Throwable) {
                    DownloadTask.notifyFailure(task, 30001, e.message)
                } finally {
                    // Errors from closing or from the length check are ignored, so a close failure
                    // can also skip notifyComplete.
                    try {
                        bis?.close()
                        cache?.close()
                        result.close()
                        if (task.succeeded && task.cacheFile.length() == task.totalLength) {
                            DownloadTask.notifyComplete(task)
                        }
                    } catch (ignored: Throwable) {
                    }
                }
            }
        } else {
            DownloadTask.notifyFailure(delegate as DownloadTask, 30002, "response is empty")
        }
    }

    // The experiments map of a Glide experiments builder (that builder class is package-private in Glide).
    constructor(experiments: Map<*, *>) : this(Collections.unmodifiableMap(HashMap(experiments)), 1)

    /**
     * Tag 3 wraps the app events logger used by logEvent.
     */
    constructor(loggerImpl: com.facebook.appevents.InternalAppEventsLogger) : this(loggerImpl, 3)

    /**
     * For codes 6 to 8 extras must be null or a Throwable, otherwise the cast throws before the
     * result code is set.
     */
    override fun onResult(code: Int, extras: Serializable?) {
        when (code) {
            6, 7, 8 -> extras as Throwable?

        }
        (delegate as ProfileInstallReceiver).setResultCode(code)

    }

    /**
     * Tag 2 loads the access-token SharedPreferences from the Facebook SDK context, tag 11 leaves
     * the delegate null, and any other tag gets a ConnectionPoolDelegate on TaskRunner.DEFAULT.
     */
    constructor(tag: Int, marker: Byte) : this(null, tag) {
        when (tag) {
            2 -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                delegate = sharedPreferences
            }
            11 -> {}
            else -> {
                delegate = ConnectionPoolDelegate(TaskRunner.DEFAULT, TimeUnit.MINUTES)
            }
        }
    }

    /**
     * Core size 0 with a SynchronousQueue hands each task straight to a thread, creating one
     * whenever none is idle; idle threads end after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory),
        7
    )

    /**
     * Tag 13 starts the counter array at zeros of the given size, for use by bumpTableVersions and
     * collectWithContinuation.
     */
    constructor(size: Int) : this(MutableStateFlow(IntArray(size)), 13)
}
