package app.ads5

/**
 * The TCF consent of the ad networks (purpose 1 with Google's vendor 755) and the per-slot load
 * reports, which go out only while their events are switched on.
 */
object ConsentHolder {
    @JvmField val settings: app.runtime.SyncLazy<FeatureGate> = app.runtime.LazyKt.lazy { FeatureGate.INSTANCE }
    @JvmField val consent: app.runtime.SyncLazy<FeatureGate> = settings
    @JvmField val lazyInstance: app.runtime.SyncLazy<ConsentHolder> = app.runtime.LazyKt.lazy { this }

    /** Null until a TC string was read. */
    @Volatile @JvmField var granted: Boolean? = null

    /** Stores the consent for SDKs that initialize later. */
    @JvmStatic fun saveConsent(value: Boolean) {
        granted = value
    }

    /** Stores the consent and passes it to the networks already initialized. */
    @JvmStatic fun applyConsent(value: Boolean) {
        saveConsent(value)
        val context = SdkGlobals.getAppContext() ?: return
        if (AdService.getHandler(14)?.isReady == true) {
            com.mbridge.msdk.out.MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, if (value) 1 else 0)
        }
    }

    @JvmStatic fun recordLoad(slot: Int, code: Int, network: Int) = EventLogger.logIntTriple(slot, code, network)

    @JvmStatic fun markSlotReleased(slot: Int, code: Int) = EventLogger.logIntPair(slot, code)

    @JvmStatic fun recordBlocked(slot: Int) = EventLogger.logFirstSeen(slot)
}
