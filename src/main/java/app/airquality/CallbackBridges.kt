package app.airquality

import ads.mediator.LocationPermissionState
import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import app.ads.ActionDispatcher
import app.ads5.AppOpenAdAdapter
import app.ads5.InterstitialAdController
import app.ads5.PricePoint
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.alert2.FullScreenPermissionObserver
import app.sync.AccountSyncer
import app.util.LibraryInternals
import app.util2.WeatherUtils

/** The observer keeps its host private; CallbackDispatcher kind 11 reads it by its field name until the owner exposes it. */
internal val FullScreenPermissionObserver.host: FragmentActivity? get() = LibraryInternals.get(this, "host") as FragmentActivity?

/*
 * The notification-permission role of the merge host LocationPermissionState (CallbackDispatcher kinds 10 and 12):
 * first = the asking activity, second = the answer callback (granted, system prompt shown), third = the lazy AccountSyncer
 * that syncs after every answer.
 */
internal val LocationPermissionState.activity: Activity? get() = first as Activity?
@Suppress("UNCHECKED_CAST")
internal val LocationPermissionState.resultCallback: ((Boolean, Boolean) -> Unit)? get() = second as ((Boolean, Boolean) -> Unit)?
@Suppress("UNCHECKED_CAST")
internal val LocationPermissionState.syncer: Lazy<AccountSyncer> get() = third as Lazy<AccountSyncer>

/** Back from the notification settings: answers again with whether notifications are enabled now (no prompt was shown). */
internal fun LocationPermissionState.recheck() {
    val host = activity ?: return
    resultCallback?.invoke(WeatherUtils.queryStatus(host), false)
}

/* The settings-return role of ActionDispatcher (CallbackDispatcher kind 13): second = the activity, third = the status callback. */
internal val ActionDispatcher.activity: Activity? get() = second as? Activity
@Suppress("UNCHECKED_CAST")
internal val ActionDispatcher.callback: ((Boolean) -> Unit)? get() = third as ((Boolean) -> Unit)?

/** Whether the app may post notifications now (what the notification-permission flows report back). */
internal fun WeatherUtils.queryStatus(activity: Activity): Boolean = NotificationManagerCompat.from(activity).areNotificationsEnabled()

/*
 * The paid-event names of CallbackDispatcher kind 8 (InterstitialAdController) and its default (AppOpenAdAdapter), over the fields
 * their load callbacks fill, as NativeAdLoadListener's paid event reads its loader: the ad source id, the AdMob ad, the price reader
 * (ActionDispatcher kind 13), the bid floor and its ladder step; the revenue goes to AdCallback.onPaid.
 */
internal var InterstitialAdController.adSourceId: String get() = adLabel; set(value) { adLabel = value }
internal val InterstitialAdController.ad: InterstitialAd? get() = interstitial
internal val InterstitialAdController.placement: ActionDispatcher get() = loadLock
internal val InterstitialAdController.floorPrice: Double get() = ecpm
internal val InterstitialAdController.floorLevel: Double get() = paidRevenue
internal fun InterstitialAdController.reportRevenue(price: PricePoint) = onPaid(price)
internal var AppOpenAdAdapter.adSourceId: String get() = requestToken; set(value) { requestToken = value }
internal val AppOpenAdAdapter.ad: AppOpenAd? get() = appOpenAd
internal val AppOpenAdAdapter.placement: ActionDispatcher get() = timer
internal val AppOpenAdAdapter.floorPrice: Double get() = price
internal val AppOpenAdAdapter.floorLevel: Double get() = priceCache
internal fun AppOpenAdAdapter.reportRevenue(price: PricePoint) = onPaid(price)
