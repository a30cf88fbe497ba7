package app.ads5

/** Global SDK state under the names some callers use. */
typealias AppContext = SdkGlobals
typealias AppSdk = SdkGlobals

/** Ad network initializer base. */
typealias AdComponent = SdkInitializer4

/** Per-source bidding reports go to the owner's AdCallback2. */
typealias AdSourceReporter = AdCallback2

/** Key-value storage of the ad SDK. */
typealias Analytics = MmkvStore

/** An eCPM with its precision kind (type). */
typealias EcpmInfo = PricePoint
typealias BidInfo = BidResult

typealias EcpmAverager = PriceAverager
typealias KvPrefs = MmkvStore
typealias JsonUtils = SupportJson

/** The Gson the ad SDK parses its configs with. */
object SupportJson {
    val gson: com.google.gson.Gson get() = GsonHolder.GSON
}
typealias EventSettings = ConsentHolder
typealias BaseAdLoader = BaseInterstitialAdapter
typealias BaseAdAdapter = BaseAdapter
typealias AdHost = app.adhost.AdHost
typealias AuctionTable = AdCacheManager
typealias AdGroupLoader = AdCacheManager
typealias MultiAdLoader = AuctionManager
typealias BannerAdSource = BannerAdAdapter2
typealias NativeAdSource = NativeAdAdapter
typealias RewardAdSource = RewardVideoAdapter2

/** Checks before a group load. */
object AdListUtils {
    fun validate(units: List<*>) {
        if (units.isEmpty()) throw NoSuchElementException("List is empty.")
    }
}
typealias RequestedUnit = JobDelegate2
typealias BannerViewHolder = BannerAdapter3
typealias ReloadTimerTask = ViewCaptureTask
typealias AdLoader = BidAdLoader

/** Ad events go out through the event upload. */
internal fun app.enums.ConnectionPool.track(json: com.google.gson.JsonObject) = send(json)

/** The crash shield: code of an object that crashed once is skipped. */

/** The session classes, by the group EventLogger.logGroupStats reports them under. */
typealias ImageTask = BannerAdAdapter
typealias CityPageWeatherIntent = AdLoadController
typealias BannerTask = BannerAdLoader
typealias AdListenerHolder = ExpressLoader
typealias InterstitialHolder = InterstitialLoader

/** A show format's number in event names. */
internal val app.ads.model.AdNetworkInfo.id: Int get() = ordinal

/** Applies the TCF consent result to Firebase (all four consent types). */
internal fun app.ads.FirebaseConsentManager.update(allowed: Boolean) = applyFirebaseConsent(allowed)

/** AdMob rewarded preloading: [puId] preloads once (buffer 3); [cb] hears of it for [productId] or times out. */
object AloePreloadCallback {
    fun startPreload(productId: String, puId: String, cb: com.google.android.gms.ads.preload.PreloadCallbackV2) = RewardedPreloader.INSTANCE.preload(productId, puId, cb)
}
typealias AdFormat = AdRequest2

/** The "should_show" code of a slot: how many unexpired ads it holds for [iadPubId]. */
fun ads.mediator.AdManager.toCode(iadPubId: String): Int = countValid(iadPubId)
