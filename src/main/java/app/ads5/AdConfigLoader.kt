package app.ads5

import kotlinx.coroutines.delay

/**
 * Refreshes the ad strategy from the backend every 6 hours ("data8" is the time of the last
 * fetch) and keeps its switch for meta units (network 11): on while the strategy lists any.
 */
object AdConfigLoader {
    @Volatile private var metaAllowed: Boolean? = null

    /** No strategy has been fetched on this install yet. */
    @JvmStatic fun isFirstRun(): Boolean = (try { MmkvStore.getStorage()?.decodeLong("data8", 0L) } catch (e: Throwable) { null } ?: 0L) == 0L

    @JvmStatic fun isConfigured(): Boolean = metaAllowed != null

    @JvmStatic fun isAllowed(): Boolean = metaAllowed == true

    /** Meta units may load unless a fetched strategy says otherwise. */
    @JvmStatic fun isActive(): Boolean = metaAllowed ?: true

    @JvmStatic fun isEnabled(): Boolean = isAllowed()

    /** Up to three tries, 5 s apart; a fetched strategy is applied and stored. */
    @JvmStatic suspend fun fetchWithRetry() {
        repeat(3) { attempt ->
            val config = try { AdService.createReportService().postInit() } catch (e: Exception) { null }
            if (config != null) {
                metaAllowed = config.strategy?.units?.any { it.batchSize == 11 } == true
                SdkGlobals.adCacheStore?.applyConfig(AdConfigManager.parseConfig(config))
                MmkvStore.putString("data0", GsonHolder.GSON.toJson(config))
                MmkvStore.putLong("data8", System.currentTimeMillis())
                return
            }
            if (attempt < 2) delay(5000L)
        }
    }
}

/** The meta (network 11) switch of the fetched strategy. */
typealias NetworkSwitch = AdConfigLoader

/** Whether a preinstall channel (Digital Turbine, Aura) was found in the stored install channel "data3". */
object ChannelCache {
    @JvmField var preinstallChannel: Boolean? = null
    var isPreinstall: Boolean?
        get() = preinstallChannel
        set(value) { preinstallChannel = value }
}

object FeatureFlags {
    /** Debug builds load the alternate (test) units where a plan lists them. */
    @JvmStatic fun useAlternateUnits(): Boolean = SdkGlobals.isDebug
}

typealias LocalStore = MmkvStore
