/*
 * Runs one of thirty actions chosen by caseBranch: cases 0 to 28, plus the final else for any
 * other value, negatives included. Each action casts first and second to the types it needs, so a
 * mismatched pair fails only when run executes, not when the runnable is built. A few branches
 * work inline: placing a label on a seek bar, notifying work listeners under a lock, cancelling
 * tagged work found by a query, applying a token refresh, batching app events and recording which
 * SDK kits are present; the rest hand the pair to another method.
 */
package app.dispatch

import J6.l_2
import app.radar.RadarMapViewState
import work.WorkListener
import work.WorkTracker
import work.WorkRequest
import work.WorkSession
import observer.ChangeListener
import tracker.ChangeEvent
import ads.mediator.ProxyCallback
import workmodel.WorkState
import workutil.AdManager
import worker.CallbackHolder
import future.FutureHolder
import future.FutureResult
import storage.RoomQuery
import app.diagnostics.ErrorLogger
import platform.PlatformCallback
import bidding.TokenResult
import app.binding.AudioPlayerBinding
import app.runtime.IoContext
import component.ComponentBuilder
import component.CitySearchIntent
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.tradplus.ads.mgr.AdShareMgr
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity
import android.app.job.JobParameters
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.impl.WorkDatabase
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

class DispatchRunnable(@JvmField val caseBranch: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (caseBranch) {
            0 -> FilePreferences.a(first as FilePreferences, second as HashMap<*, *>?)
            1 -> {
                val binding = first as AudioPlayerBinding?
                val nowText = binding!!.nowText
                val state = second as RadarMapViewState
                // Int plus Float makes share a Float, so the division below is not truncated. With
                // 6 history and 3 future points share is 10, and on a 900 px bar the label moves
                // to 6 / 9 * 900 = 600 px.
                val share: Float = state.historyTimePointCount + 1 + state.futureTimePointCount.toFloat()
                nowText!!.translationX =
                    state.historyTimePointCount / (share - 1) * binding.seekBar!!.width
                nowText.visibility = View.VISIBLE
            }

            2 -> WeatherAlarmActivity.updateList(first as WeatherAlarmActivity, second as LinearLayoutManager, true)
            3 -> (first as l_2?)!!.B(second as IoContext, Unit)
            4 -> {
                val tracker = first as WorkTracker
                val state = second as WorkState
                // Listener calls run while tracker.lock is held, so a listener must not block on
                // anything that waits for that lock.
                synchronized(tracker.lock) {
                    for (listener in tracker.listeners as ArrayList<WorkListener>) {
                        listener.onExecuted(state, false)
                    }
                }
            }

            5 -> ((first as CallbackHolder?)!!.callback as ProxyCallback?)!!.enqueue(
                second as WorkRequest,
                3
            )

            6 -> (first as FutureHolder?)!!.resumeWith(
                second as FutureResult?,
                Unit
            )

            7 -> {
                val list = first as List<ChangeListener?>?
                val result = second as ChangeEvent
                // Size is read once before the loop; a null list or a null entry throws
                // NullPointerException through !!.
                val count = list!!.size
                for (index in 0..<count) {
                    list[index]!!.onChanged(result.value)
                }
            }

            // second is cast to a non-null UUID, so a null value throws here before any cancel.
            8 -> AdManager.cancel(first as WorkSession?, (second as UUID).toString())
            9 -> {
                val dao = (first as WorkDatabase?)!!.D()
                // Selects the ids of workspec rows whose state is not 2, 3 or 5 and that carry the
                // tag bound below as the single parameter.
                val query =
                    RoomQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                query.bindString(1, "offline_ping_sender_work")
                dao.roomDatabase.assertNotSuspendingTransaction()
                val cursor =
                    com.bumptech.glide.c_2.C(dao.roomDatabase, query)
                val resultList: ArrayList<String?>
                // Ids are copied out first; the finally closes the cursor and releases the query
                // even if reading throws, and the cancels below run only after that.
                try {
                    resultList = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) resultList.add(cursor.getString(0))
                } finally {
                    cursor.close()
                    query.release()
                }
                for (id in resultList) AdManager.cancel(second as WorkSession?, id)
            }

            10 -> ComponentBuilder.registerDispatcher(
                first as ComponentBuilder?,
                second as CitySearchIntent?
            )

            11 -> AppLovinFullscreenActivity.c(first as AppLovinFullscreenActivity?, second as Long?)
            12 -> AppLovinFullscreenActivity.a(
                first as AppLovinFullscreenActivity?,
                second as com.applovin.impl.h2?
            )

            13 -> com.applovin.impl.adview.a_2.a(
                first as com.applovin.impl.adview.a_2?,
                second as MotionEvent?
            )

            14 -> com.applovin.impl.adview.a_2.t(
                first as com.applovin.impl.adview.a_2?,
                second as WebView?
            )

            15 -> com.applovin.impl.adview.a_2.p(
                first as com.applovin.impl.adview.a_2?,
                second as AppLovinAd?
            )

            16 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                first as com.applovin.impl.sdk.nativeAd.b_2?,
                second as AppLovinNativeAdImpl?
            )

            17 -> ImageViewUtils.b(first as ImageView?, second as Bitmap?)

            18 -> AppLovinAdapterAdViewListener.a(first as AppLovinAdapterAdViewListener?, second as AppLovinAd?)
            19 -> {
                // Every pair needs a non-null first and second; a null one throws before the
                // remaining pairs and all callbacks are handled.
                val me = (first as ArrayList<Pair<com.facebook.y_2?, com.facebook.F_2?>>?)!!.iterator()
                while (me.hasNext()) {
                    val pair = me.next()
                    (pair.first)!!.a(pair.second!!)
                }
                // Each callback is handled in its own try, and its finally resets manager.d to
                // false on every exit, including the continue below and a token whose B does not
                // match.
                for (callback in (second as com.facebook.E_2).w as ArrayList<com.facebook.c_2>) {
                    val accessToken = callback.b
                    val refreshResult = callback.a
                    val permissionsCallSucceeded = callback.c
                    val permissions = callback.d
                    val declinedPermissions = callback.e
                    val expiredPermissions = callback.f
                    val manager = callback.g
                    val data = refreshResult.u as String?
                    val expires = refreshResult.v
                    val dataAccessExpirationTime = refreshResult.x as Long?
                    val graphDomain = refreshResult.y as String?
                    try {
                        val instance = com.facebook.d_2.f
                        // The refresh applies only while the current token's B equals the
                        // refreshed token's B; == compares values.
                        if (instance.a().c != null && instance.a().c?.B == accessToken!!.B) {
                            // Skipped when the permissions call failed, data is null and expires
                            // is 0; the finally still runs.
                            if (!permissionsCallSucceeded!!.get()) {
                                if (data == null) {
                                    if (expires == 0) {
                                        continue
                                    }
                                }
                            }
                            // A non-zero v is multiplied by 1000 into a Date; otherwise a non-zero
                            // w times 1000 is added to the current time, so w = 3600 gives 3 600
                            // 000 ms after now, and w = 0 keeps accessToken.n. The 1000L makes
                            // each product Long, so values past about 2.1 million do not overflow
                            // Int.
                            val expirationTime = if (refreshResult.v != 0) {
                                Date(refreshResult.v * 1000L)
                            } else if (refreshResult.w == 0) {
                                accessToken.n
                            } else {
                                Date(Date().getTime() + refreshResult.w * 1000L)
                            }
                            // Each field falls back to the old token's value when the refresh
                            // supplied none, and the three permission lists come from the
                            // permissions call only when it succeeded.
                            val newToken: com.facebook.a_2 =
                                com.facebook.a_2(
                                    data
                                        ?: accessToken.x,
                                    accessToken.A,
                                    accessToken.B,
                                    if (permissionsCallSucceeded.get()) permissions!! else accessToken.u,
                                    if (permissionsCallSucceeded.get()) declinedPermissions!! else accessToken.v,
                                    if (permissionsCallSucceeded.get()) expiredPermissions!! else accessToken.w,
                                    accessToken.y,
                                    expirationTime,
                                    Date(),
                                    if (dataAccessExpirationTime != null) Date(
                                        dataAccessExpirationTime * 1000L
                                    ) else accessToken.C,
                                    graphDomain ?: accessToken.D
                                )
                            instance.a().c(newToken, true)
                        }
                    } finally {
                        manager!!.d.set(false)
                    }
                }
            }

            20 -> {
                val accessTokenAppId = first as com.facebook.appevents.b_2?
                val appEvent = second as com.facebook.appevents.e_2?
                if (!ErrorLogger.isDisabled(com.facebook.appevents.h::class.java)) {
                    // When ErrorLogger reports class h as disabled the event is dropped; any
                    // Throwable inside is reported instead of propagating.
                    try {
                        // The add runs while holding the monitor of h.a; the count check after it
                        // runs outside that lock.
                        synchronized(com.facebook.appevents.h.a) {
                            com.facebook.appevents.h.a.d(accessTokenAppId)?.a(appEvent)
                        }
                        // Unless p_2.v() is EXPLICIT_ONLY, an h.a.c() result above 100 calls h.d
                        // with EVENT_THRESHOLD, so 101 does and 100 does not. Otherwise the
                        // 15-second schedule is made only while h.c is null, so later events add
                        // no second schedule.
                        if (com.facebook.p_2.v() !== com.facebook.appevents.j_2.EXPLICIT_ONLY && com.facebook.appevents.h.a.c() > 100) {
                            com.facebook.appevents.h.d(com.facebook.appevents.n_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.h.c == null) {
                            com.facebook.appevents.h.c = com.facebook.appevents.h.b.schedule(
                                com.facebook.appevents.h.d,
                                15,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (t: Throwable) {
                        ErrorLogger.report(com.facebook.appevents.h::class.java, t)
                    }
                }
            }

            21 -> {
                val accessTokenAppId = first as com.facebook.appevents.b_2?
                val appEvents = second as com.facebook.appevents.r_2?
                if (!ErrorLogger.isDisabled(com.facebook.appevents.h::class.java)) {
                    try {
                        // Same disabled check and error reporting as branch 20, for the batch
                        // handed to i_2.t.
                        com.facebook.appevents.i_2.t(accessTokenAppId, appEvents)
                    } catch (t: Throwable) {
                        ErrorLogger.report(com.facebook.appevents.h::class.java, t)
                    }
                }
            }

            22 -> {
                val context = first as Context?
                val logger = second as com.facebook.appevents.k_2?
                val params = Bundle()
                // Paired by index with kitsIncludedStrings and with bit positions 0 to 10; adding
                // a kit means extending both arrays and the loop bound.
                val kitsIncludedClassNames = arrayOf<String?>(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val kitsIncludedStrings = arrayOf<String?>(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var kitsBitmask = 0
                // A class found on the classpath sets its key to 1 and its bit; with only Core
                // (index 0) and BillingClient (index 9) present the mask is 1 + 512 = 513.
                for (index in 0..10) {
                    try {
                        Class.forName(kitsIncludedClassNames[index])
                        params.putInt(kitsIncludedStrings[index], 1)
                        kitsBitmask = kitsBitmask or (1 shl index)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }
                val preferences: SharedPreferences =
                    context!!.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // Stores the mask and logs fb_sdk_initialize only when it differs from the stored
                // value, so the event fires each time the kit set changes; a mask of 0 matches the
                // default and is never stored or logged.
                if (preferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    logger!!.f(params, "fb_sdk_initialize")
                }
            }

            23 -> JobInfoSchedulerService.a(first as JobInfoSchedulerService?, second as JobParameters?)
            24 -> RemovalListeners.a(
                first as RemovalListener<Any?, Any?>?,
                second as RemovalNotification<Any?, Any?>?
            )

            25 -> AdShareMgr.c(first as AdShareMgr?, second as ViewGroup?)
            26 -> VungleInternal.a(first as BidTokenCallback?, second as TokenResult?)
            27 -> `DefaultAdLoader$fetchAdMetadata$1`.a(first as DefaultAdLoader?, second as Throwable?)
            28 -> AndroidPlatform.a(
                first as AndroidPlatform?,
                second as PlatformCallback?
            )

            else -> UnclosedAdDetector.a(first as UnclosedAdDetector?, second as String?)
        }
    }
}
