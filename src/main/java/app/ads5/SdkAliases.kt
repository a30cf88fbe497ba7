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
