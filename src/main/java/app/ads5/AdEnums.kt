package app.ads5

/** Load state of an AdData session. */
enum class AdState { OM_NONE, OM_PENDING, OM_SUCCESS, OM_FAILED }

/** Why a bid did not win, reported to the bidder's loss callback. */
enum class LossReason { INTERNAL, TIMEOUT, LOST_TO_HIGHER_BIDDER, BID_WIN_NOT_SHOW }

/** Connection kinds that device reports distinguish. */
enum class NetworkType { NT_UNKNOWN, NT_NO, NT_WIFI, NT_ETHERNET, NT_VPN, NT_2G, NT_3G, NT_4G, NT_5G }

/** Report events that the remote event settings can block one by one. */
enum class EventType(@JvmField val mask: Long) {
    EVENT_A(1), EVENT_B(2), EVENT_C(4), EVENT_D(8), EVENT_E(16), EVENT_F(32), EVENT_G(64)
}

/** The remote event switches (FeatureGate) under the names its callers use. */
typealias ConsentStatus = FeatureGate
typealias EventFilter = FeatureGate

/** Mediation platforms with their network code. */
enum class AdPlatform(val id: Int) { PLATFORM_ADMOB(4), PLATFORM_TOPON(26), PLATFORM_TRADPLUS(22), PLATFORM_PANGLE(20) }

/** Ad formats a load gate requests: placement name and format code. */
enum class AdRequest2(@JvmField val placementName: String, @JvmField val type: Int) {
    TYPE_BANNER("banner", 1), TYPE_INTER("interstitial", 2), TYPE_NATIVE("native", 3),
    TYPE_REWARD("reward", 4), TYPE_OPEN("open", 5)
}

/** Device performance class from RAM and CPU. */
enum class DeviceLevel { LOW, MID, HIGH }

/** How full-screen ads of a network treat Android 15's edge-to-edge enforcement. */
enum class SystemBarMode { DEFAULT, WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT }
enum class AudienceSystemBarMode { DEFAULT, WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT }
