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
