package app.airquality

import app.ads.ActionDispatcher
import app.ads5.AdHelper
import app.ads5.AdmobInterstitial
import app.ads5.AppOpenAdAdapter
import app.ads5.AppOpenAdHolder
import app.ads5.BannerAdapter3
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import kotlin.coroutines.cancellation.CancellationException

/**
 * Merged listener; [kind] selects the role. Kinds 3, 5, 6 and 9 are the paid-event listeners of an
 * AdMob app-open ad (AppOpenAdHolder, AppOpenAdAdapter), interstitial (AdmobInterstitial) and banner (BannerAdapter3):
 * the paid value is priced (AdHelper.toBidResult) and handed to the adapter's onPaid.
 * Kind 13 (app.ads6.AdUtils.toListenableFuture) completes a future from the Deferred in [first]; [second] is its tag.
 */
class MultiDispatchListener(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : OnPaidEventListener, CallbackToFutureAdapter.Resolver<Any?> {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = first as Deferred<*>
        deferred.invokeOnCompletion {
            when (it) {
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(it)
            }
        }
        return second
    }

    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            3 -> (first as AppOpenAdHolder).let { it.onPaid(AdHelper.toBidResult(value, ActionDispatcher(it.adUnitId, 13, it.adSourceId, null))) }
            5 -> (first as AdmobInterstitial).let { it.onPaid(AdHelper.toBidResult(value, ActionDispatcher(it.adUnitId, 13, it.adSourceId, null))) }
            6 -> (first as BannerAdapter3).let { it.onPaid(AdHelper.toBidResult(value, it.mutex)) }
            9 -> (first as AppOpenAdAdapter).let { it.onPaid(AdHelper.toBidResult(value, it.timer)) }
        }
    }

    /** ShakeDetector's listener (Facebook codeless indexing): [first] = the app's FetchedAppSettings, [second] = the app id. */
    fun activateApp() { app.util.LibraryInternals.call(com.facebook.appevents.codeless.CodelessManager::class.java, "onActivityResumed\$lambda-0", first, second) }
}
