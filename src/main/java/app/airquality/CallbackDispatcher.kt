/*
 * Adapts one target object to a wide set of callback interfaces (map, list, refresh, activity
 * result, task, ad revenue, accessibility, canvas and others), so one class can be registered at
 * many callback sites. Each instance is fixed to one target and one kind, and methods that serve
 * several sites switch on kind and cast target to the type that site expects. A kind that does not
 * match its target therefore fails with a ClassCastException when the callback fires, not when the
 * instance is built. Several methods only forward to the target or to a static helper.
 * commitContent, onPaidEvent and onActivityResult carry their own logic and update shared state
 * such as AppSettings counters and BidPriceCache.
 */
package app.airquality

import android.app.NotificationManager
import android.content.ClipData
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.applovin.impl.v4 as v4_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.lorlerio.dailyalert.App
import com.lorlerio.dailyalert.ui.position.PositionAdjustActivity
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity
import java.util.concurrent.CountDownLatch
import app.ads.ActionDispatcher
import app.ads5.AdHelper
import app.ads5.AppOpenAdAdapter
import app.ads5.BidPriceCache
import app.ads5.InterstitialAdController
import app.adapters.DailyWeatherAdapter
import app.adapters.IndexAdapter
import app.alert2.FullScreenPermissionObserver
import app.function.Mapper
import app.pricing.PriceTiers
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout as Refreshable
import app.settings.AppSettings
import app.sync.AccountSyncer
import app.tracking2.AppHelpers
import airquality.RefreshAirIntent
import app.ui2.BaseListAdapter
import app.ui2.ItemClickListener
import app.util2.WeatherUtils
import appupdate.AppUpdateLauncher
import appupdate.UpdateInfoHandler
import ads.mediator.LocationPermissionState

// One instance serves one callback site; kind selects the behaviour and the type of target.
@Suppress("UNCHECKED_CAST") class CallbackDispatcher(private val target: Any, private val kind: Int) :
    GoogleMap.OnCameraMoveStartedListener, ItemClickListener, RefreshCallback, ActivityResultCallback<Any?>, OnSuccessListener<Any>,
    OnPaidEventListener, Mapper, com.applovin.impl.sdk.c.b, SynchronizationGuard.CriticalSection<Any>, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any>, Continuation<Any, Any>, SuccessContinuation<Any, Any> {
    /**
     * Both library-side sites pass target and the argument to LibraryInternals.call with the named
     * class and member; apply casts arg to v4_2 first and returns the call's result as is,
     * including null.
     */
    override fun a(arg: com.applovin.impl.sdk.c.a) { app.util.LibraryInternals.call(com.applovin.impl.sdk.d::class.java, "b", target, arg) }
    override fun apply(arg: Any): Any? = app.util.LibraryInternals.call(com.applovin.impl.sdk.ad.b::class.java, "z", target, arg as v4_2)
    override fun onRefresh(layout: Refreshable) {
        (target as WeatherAirActivity).viewModel.value.dispatch(RefreshAirIntent)
    }
    /**
     * Kind 1 and the else branch look the item up with getItemOrNull, so a position outside the
     * list does nothing; kind 2 passes the raw position to the handler with no bounds check.
     */
    override fun onItemClick(listAdapter: BaseListAdapter, view: View, position: Int) {
        when (kind) {
            1 -> (target as PositionAdjustAdapter).getItemOrNull(position)?.let { (target as PositionAdjustAdapter).onSelected(it) }
            2 -> (target as DailyWeatherAdapter).handler.invoke(position)
            else -> (target as IndexAdapter).getItemOrNull(position)?.let { (target as IndexAdapter).onSelected(it) }
        }
    }
    /**
     * Wraps committed input content as a ContentInfoCompat and offers it to the AppCompatEditText
     * target; returns true only when performReceiveContent leaves nothing unconsumed, that is, it
     * returns null.
     */
    fun commitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        // On API 25+ with bit 1 of flags set, read permission is requested first; if that throws,
        // the method returns false and nothing is offered.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val info = inputContentInfo.unwrap() as Parcelable
            // Copies opts into a new Bundle, or starts an empty one, so the caller's Bundle is
            // left unchanged when the unwrapped info is added.
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, 2)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(extras)
            .build()
        return ViewCompat.performReceiveContent(target as AppCompatEditText, payload) == null
    }
    /**
     * Kinds 18 and 19 return the store results directly; kind 20 and the else branch go through
     * LibraryInternals.call, and a null result becomes Unit because execute must return a non-null
     * value.
     */
    override fun execute(): Any = when (kind) {
        18 -> (target as EventStore).cleanUp()
        19 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        20 -> app.util.LibraryInternals.call(Uploader::class.java, "lambda\$logAndUpdateState\$6", target as Uploader) ?: Unit
        else -> app.util.LibraryInternals.call(WorkInitializer::class.java, "lambda\$ensureContextsScheduled\$0", target as WorkInitializer) ?: Unit
    }
    override fun handle(provider: Provider<Any>) = CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    /**
     * Stores the camera-move reason code unchanged; PositionClickHandler writes 1 into the same
     * field after it animates the camera.
     */
    override fun onCameraMoveStarted(reason: Int) {
        (target as PositionAdjustActivity).mapInitialized = reason
    }
    /**
     * Kind 8 handles an InterstitialAdController and every other kind an AppOpenAdAdapter; both
     * branches run the same steps on their own target.
     */
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            8 -> {
                val controller = target as InterstitialAdController
                // adSourceId is filled from the loaded adapter's response info; if any link in
                // that chain is null it stays empty, so the lookup repeats on the next paid event.
                if (controller.adSourceId.isEmpty()) {
                    controller.adSourceId = controller.ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                }
                val pricePoint = AdHelper.toPricePoint(value, controller.placement)
                // The bid cache is updated only when a floor is set (floorPrice above 1e-9, so 0.0
                // never counts) and the paid price falls in a different PriceTiers level from
                // floorLevel; revenue is reported in every case.
                if (controller.floorPrice > 1e-9 && PriceTiers.levelOf(pricePoint.price) != controller.floorLevel) {
                    BidPriceCache.update(pricePoint.price, controller.adUnitId)
                }
                controller.reportRevenue(pricePoint)
            }
            else -> {
                val adapter = target as AppOpenAdAdapter
                if (adapter.adSourceId.isEmpty()) {
                    adapter.adSourceId = adapter.ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
                }
                val pricePoint = AdHelper.toPricePoint(value, adapter.placement)
                if (adapter.floorPrice > 1e-9 && PriceTiers.levelOf(pricePoint.price) != adapter.floorLevel) {
                    BidPriceCache.update(pricePoint.price, adapter.adUnitId)
                }
                adapter.reportRevenue(pricePoint)
            }
        }
    }
    override fun onSuccess(arg: Any?) {
        (target as UpdateInfoHandler).invoke(arg)
    }
    /**
     * The result is cast to Boolean, so a null or non-Boolean return from LibraryInternals.call
     * throws here.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = app.util.LibraryInternals.call(BottomSheetDragHandleView::class.java, "lambda\$onBottomSheetStateChanged\$0", target as BottomSheetDragHandleView, view, arguments) as Boolean
    override fun run(canvas: Canvas) {
        when (kind) {
            23 -> app.util.LibraryInternals.call(MaskableFrameLayout::class.java, "lambda\$dispatchDraw\$1", target as MaskableFrameLayout, canvas)
            else -> app.util.LibraryInternals.call(NavigationView::class.java, "lambda\$dispatchDraw\$0", target as NavigationView, canvas)
        }
    }
    /**
     * Kinds 26 and 27 forward to the named static helpers with target cast to
     * SessionReportingCoordinator or CountDownLatch; any other kind treats target as a Task and
     * passes both tasks on.
     */
    override fun then(task: Task<Any>): Any = when (kind) {
        26 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
        27 -> Utils.b(target as CountDownLatch, task)
        else -> FirebaseRemoteConfig.d(target as Task<*>, task)
    }
    /**
     * Ignores kind: target must be a FetchResponse and arg a ConfigContainer, and the returned
     * task is cast unchecked to Task<Any>.
     */
    override fun then(arg: Any?): Task<Any> = ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, arg as ConfigContainer) as Task<Any>
    /**
     * Kind fixes both target and argument type: kind 6 and the else branch expect an
     * ActivityResult, kind 12 a Boolean, and kinds 10, 11 and 13 ignore arg.
     */
    override fun onActivityResult(arg: Any?) {
        when (kind) {
            6 -> {
                val resultCode = (arg as ActivityResult).resultCode
                val launcher = target as AppUpdateLauncher
                // Result codes 0 and 1 each report a failure through resultCallback; any other
                // code, such as RESULT_OK (-1), calls back nothing.
                if (resultCode == 0) {
                    val callback = launcher.resultCallback
                    callback?.invoke(Result.failure(Exception("The user has declined or canceled the update")))
                } else if (resultCode == 1) {
                    val callback = launcher.resultCallback
                    callback?.invoke(Result.failure(Exception("Some other errors occurred while upgrading")))
                }
            }
            10 -> {
                (target as LocationPermissionState).recheck()
            }
            11 -> {
                val observer = target as FullScreenPermissionObserver
                val activity = observer.host
                // Stops once the host activity is gone or closing, so onPermissionGranted never
                // runs against a dead activity.
                if (activity == null || activity.isFinishing || activity.isDestroyed) { return }
                var allowed = true
                val context = App.appContext
                // Below API 29 no check runs and permission counts as allowed; API 29 to 33 checks
                // the manifest permission; on API 34+ NotificationManager decides, and any
                // throwable there counts as denied.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (Build.VERSION.SDK_INT < 34) {
                        allowed = context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT") == PackageManager.PERMISSION_GRANTED
                    } else try {
                        allowed = context.getSystemService(NotificationManager::class.java).canUseFullScreenIntent()
                    } catch (e: Throwable) {
                        allowed = false
                    }
                }
                if (allowed) {
                    AppHelpers.logStatEvent("dw_fsiperm_open_manual", null)
                    observer.onPermissionGranted()
                }
            }
            12 -> {
                val resultOk = (arg as Boolean)
                val helper = target as LocationPermissionState
                val activity = helper.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) { return }
                // With the count at 0, a denial sets it to 1 only if the system would show a
                // rationale, so a first denial without rationale leaves 0; from 1 on, each denial
                // adds 1.
                if (!resultOk) {
                    if (AppSettings.notifyPermissionDeniedCount2 == 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                            AppSettings.notifyPermissionDeniedCount2 = 1
                        }
                    } else {
                        AppSettings.notifyPermissionDeniedCount2 = AppSettings.notifyPermissionDeniedCount2 + 1
                    }
                    // Both paths pass true as the second argument, and the sync below runs whether
                    // or not permission was granted.
                    helper.resultCallback?.invoke(false, true)
                } else {
                    helper.resultCallback?.invoke(true, true)
                }
                AccountSyncer.triggerSync(helper.syncer.value)
            }
            13 -> {
                val dispatcher = target as ActionDispatcher
                val activity = dispatcher.activity
                if (activity == null || activity.isFinishing || activity.isDestroyed) { return }
                // Sends WeatherUtils.queryStatus for the live activity through the callback;
                // nothing is sent if the callback is null.
                dispatcher.callback?.invoke(WeatherUtils.queryStatus(activity))
            }
            else -> (target as (ActivityResult) -> Unit).invoke(arg as ActivityResult)
        }
    }
}
