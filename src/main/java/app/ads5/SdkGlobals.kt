package app.ads5

import android.app.Application
import android.content.Context
import ads.mediator.ProxyCallback
import app.ads.ActionDispatcher
import app.database.QueryFilter
import app.enums.ConnectionPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Process-wide mutable state for the ad SDK layer: app and user identifiers, debug and logging
 * switches, shared stores and handlers, and per-placement blocking rules, read and written
 * directly by other classes. Two helpers do real work. getCachedAd resolves an ad unit's entry
 * from adCacheStore, loading it locally or remotely when the map is empty. getAppContext returns
 * the application, finding it by reflection when nothing set it.
 */
object SdkGlobals {
    @JvmField
    var application: Application? = null

    var appKey: String = ""

    var appId: String = ""

    @JvmField
    var analyticsTracker: QueryFilter? = null


    var userId: String = ""


    @JvmField
    var isDebug: Boolean = false

    @JvmField
    var defaultConfig: ProxyCallback? = null

    var sdkVersion: String = ""

    @JvmField
    var networkCache: ActionDispatcher? = null

    /** Pangle's app config (its app id); empty until the strategy provides one. */
    var sdkConfig: AdConfig1? = null


    var userAgent: String = ""

    var countryCode: String = ""

    var logLevel: Int = 1

    /** 0: network 6 units load on every device; else only on devices DeviceState finds unrestricted. */
    @JvmField var restrictMode: Int = 0

    /** Report events switched off remotely, one bit per EventType mask. */
    @JvmField var eventFlags: Long = 0L

    val placementTypes = LinkedHashMap<String, Set<Int>>()

    var platformList: List<AdStrategyConfig.PriceRange>? = null

    @JvmField
    val timeoutMillis: Long = -1L

    @JvmField
    val intervalMillis: Long = -1L

    /**
     * With both limits fixed at -1 it returns false.
     */
    @JvmStatic
    fun hasTimeout(): Boolean {
        return timeoutMillis > 0 || intervalMillis > 0
    }

    var platformManager: ConnectionPool? = null

    var adListener: AdInfo2? = null

    @JvmField
    var adCacheStore: AdConfigManager? = null

    var sessionKey: String = ""

    var mediationKey: String = ""

    @JvmField
    var policyConfig: AdStrategyConfig.AdUnitInfo? = null

    var initTime: Long = 0L

    val pendingRequests = HashMap<String, Int>()

    var coroutineScope: CoroutineScope? = null

    var edgeMode: SystemBarMode = SystemBarMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT

    var edgeModeEnforce: AudienceSystemBarMode = AudienceSystemBarMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT

    var bidCount: Int = 0

    @JvmStatic
    fun getCachedAd(adUnitId: String): BidContext? {
        val configStore = this.adCacheStore ?: return null
        val ctx = getAppContext() ?: return null

        // The map reference is read once, so the emptiness checks below only see entries if
        // loadLocal and fetchRemote fill this same map in place.
        val configMap = configStore.adMap

        // Falls back in order: the local store, then a blocking remote fetch; if both leave the
        // map empty there is no entry to return.
        if (configMap.isEmpty()) {
            configStore.loadLocal(ctx)
        }
        if (configMap.isEmpty()) {
            configStore.fetchRemote(ctx, false)
        }
        if (configMap.isEmpty()) return null

        // A due refresh runs in the background only when isDebug is set and quietWindowKind is
        // non-zero; otherwise it blocks the caller before the lookup.
        if (configStore.shouldRefresh(ctx)) {
            if (isDebug && AdTimingUtil.quietWindowKind() != 0) {
                GlobalScope.launch(Dispatchers.IO) {
                    configStore.fetchRemote(ctx, false)
                }
            } else {
                configStore.fetchRemote(ctx, false)
            }
        }

        return configMap[adUnitId]
    }

    /**
     * An empty or unknown key is never blocked. A -1 in the set blocks every type, so {-1}
     * blocks type 3.
     */
    fun isPlacementBlocked(placementKey: String, placementType: Int): Boolean {
        if (placementKey.isEmpty()) {
            AdService.baseCode
            return false
        }

        val mapping = placementTypes[placementKey]
        if (mapping == null) return false

        // For example, a set {2, 5} blocks types 2 and 5 but not type 3.
        return mapping.contains(-1) || mapping.contains(placementType)
    }

    /**
     * Renamed for the JVM because its default getter name would clash with getAppContext().
     */
    @get:JvmName("appContextOrNull")
    val appContext: Context? get() = getAppContext()

    @JvmStatic
    fun getAppContext(): Context? {
        // Once the field is cached, later calls return the Application object itself here, while
        // the lookups below return its applicationContext.
        if (application != null) return application

        // Resolve the application through hidden framework classes when it was not set.
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            val method = clazz.getMethod("currentApplication")
            application = method.invoke(null) as? Application
        } catch (_: Exception) {
        }
        // The result is kept in application, so the reflective lookups run only until one
        // succeeds; AppGlobals is tried only when ActivityThread yields nothing.
        if (application != null) return application?.applicationContext

        try {
            val clazz = Class.forName("android.app.AppGlobals")
            val method = clazz.getMethod("getInitialApplication")
            application = method.invoke(null) as? Application
        } catch (_: Exception) {
        }

        return application?.applicationContext
    }
}
