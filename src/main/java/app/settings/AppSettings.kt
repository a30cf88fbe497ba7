/*
 * Keeps the app's persisted settings and counters in one singleton, where each property reads and
 * writes a preference entry through PrefDelegate under a fixed key string with a typed default.
 * The later block gives extra names to some of those entries by delegating to property references,
 * so a write through any of these names shows up through every other name for the same entry. The
 * flag and integer helpers build keys by adding a caller-supplied suffix to a fixed prefix and
 * call Prefs directly. The per-city setter does the same with the city's cache key.
 */
package app.settings

import android.os.Build
import app.units.AppConstants
import app.storage.PrefDelegate
import app.util2.Prefs
import java.util.Random

/**
 * As a Kotlin object, AppSettings is initialized once, on first access. That is when every
 * delegate and its default expression is evaluated, including the random and SDK-dependent
 * defaults.
 */
object AppSettings {
    /**
     * Each delegate is given its key explicitly, so the stored entry follows the key string rather
     * than the property name.
     */
    var appLauncherCount: Int by PrefDelegate(2, "76GNDszcFlCByfW", 0)
    var appFirstInstallTimeMs: Long by PrefDelegate(2, "g9FW4bxEYACpuQt", 0L)
    var appFirstLauncherTimeMs: Long by PrefDelegate(2, "NVUEzP9JdQRpKXY", 0L)
    var appLastExitTimeMs: Long by PrefDelegate(2, "g@FfdRItjlLV4AJ", 0L)
    var appIsFirstSession: Boolean by PrefDelegate(2, "yLNUTn5dc4piMP1", true)
    /**
     * The default of -1 is outside the range of Android version codes, which must be positive, so
     * it marks that no version has been recorded yet.
     */
    var appLastVersionCode: Int by PrefDelegate(2, "TBd4L3cEA8ZoNJf", -1)
    var appUpdateCount: Int by PrefDelegate(2, "klB5IjUKs1RhYeW", 0)
    var appAFMediaSource: String by PrefDelegate(2, "KrUOjwPZDvTJtHE", "")
    var appPreloadUpdate: Int by PrefDelegate(2, "Elpg9BJwKrjdhSu", 0)
    var trackBlackList: String by PrefDelegate(2, "TMOi6epZrtmlQIg", "")
    var cityReportedIds: String by PrefDelegate(2, "MljpOg3hdRZfo4U", "")
    var appConfigLastUpdateTimeMs: Long by PrefDelegate(2, "1KImoPwt3FLXzcy", 0L)
    var appShowLocTip: Boolean by PrefDelegate(2, "cqZHh5jlCYmJPBG", true)
    var appConfigScoreGuideOpen: Boolean by PrefDelegate(2, "jXZ9OUQn8#sM76y", false)
    var appLastRequestUpdateTimeMs: Long by PrefDelegate(2, "Y3qkIN7pW5h1KXw", 0L)
    var appLastDailyTaskTimeMs: Long by PrefDelegate(2, "7aIfBrWvmzH9hp0", 0L)
    var appInTransferStatus: Boolean by PrefDelegate(2, "GbCiO91jLuIZRtE", false)
    var appSyraNixGuideShow: Boolean by PrefDelegate(2, "cK5PrZ2zlR0qUnO", true)
    var operateAd24HourValue: Double by PrefDelegate(2, "DWsAKnPGlhOX6Yt", 0.0)
    var operateAccountEcpmReduceLastReportTime: Long by PrefDelegate(2, "ji0EuK1QLgJzs7D", 0L)
    var adUmpChecked: Boolean by PrefDelegate(2, "hvDx4ye4YrTZwiC", false)
    var adBackgroundPreloadSucTimes: Int by PrefDelegate(2, "NEDm3nLfgvcHzGh", 0)
    var adBackgroundPreloadLastTimeMs: Long by PrefDelegate(2, "dg6mhIcPzuVkjSq", 0L)
    var adFullAdShowLastTimeMs: Long by PrefDelegate(2, "S6fpCRPmj@x4zVJ", 0L)
    var adFullAdCloseLastTimeMs: Long by PrefDelegate(2, "TadGel8HcgVZjb6", 0L)
    var adIntSceneLastShowTimeMs: Long by PrefDelegate(2, "FkMuUx1ynmjBhei", 0L)
    var adClickLimitResetLastTimeMs: Long by PrefDelegate(2, "B97LRM0ubI@#8pU", 0L)
    var adInterstitialCdTimeS: Int by PrefDelegate(2, "PqEuTzvBiWQVGdl", 0)
    var adFullscreenCdTimeS: Int by PrefDelegate(2, "46r2n3kp8fdulav", 0)
    var adOtherCdTimeS: Int by PrefDelegate(2, "MKt07hcmkXHVvaN", 0)
    var adPreCdTimeS: Int by PrefDelegate(2, "NiUk6GC2bJ748EF", 0)
    /**
     * Defaults to -1 rather than 0, so an unset id can be told apart from any stored non-negative
     * id.
     */
    var accountId: Long by PrefDelegate(2, "b6qVSf9G7RovYFr", -1L)
    var accountVip: Boolean by PrefDelegate(2, "OpfbL8xenCuBgQE", false)
    var accountFcmToken: String by PrefDelegate(2, "y0oBTpRFhijKal5", "")
    var accountFcmTokenLastReportTimeMs: Long by PrefDelegate(2, "tdP8vYzpVAKXRU2", 0L)
    var accountValueLastRequestTimeMs: Long by PrefDelegate(2, "NoekBijwmfGU01n", 0L)
    var accountInitialValue: Double by PrefDelegate(2, "iIF8Tr74lnvNeRA", 0.0)
    /**
     * Unlike the other numeric settings here, this one reads 0.1 rather than zero until something
     * is written.
     */
    var accountEcpmReduce: Double by PrefDelegate(2, "yIhv@lEBfX9ajnM", 0.1)
    var locationPermissionDeniedCount: Int by PrefDelegate(2, "#sXI9Ax4YuaydV0", 0)
    var locationSuccessTimeMs: Long by PrefDelegate(2, "sbRgvuWI#JG105C", 0L)
    var locationLastLatLon: String by PrefDelegate(2, "ZXAc4DKF6bMk5Oa", "")
    var locationLastCityLatLon: String by PrefDelegate(2, "go7NKsnbXBYhu9f", "")
    var locationLatLonAdjustOrigin: String by PrefDelegate(2, "9yql3VnFUpodTiN", "")
    var locationLatLonAdjustTarget: String by PrefDelegate(2, "ed1O3ZkL4GNUfn0", "")
    var locationLastRunTimeMs: Long by PrefDelegate(2, "qoiRSdeHtAsVKzW", 0L)
    var notifyPermissionStatus: Int by PrefDelegate(2, "hoGTVtRysU#LH5q", 0)
    var notifyMainSwitch: Boolean by PrefDelegate(2, "hK2EyW0YFOimT1V", true)
    /**
     * API level 33 is Android 13, where posting notifications became a runtime permission. So the
     * default is true on 13 and later and false on older releases.
     */
    var notifyManalPermissionSwitch: Boolean by PrefDelegate(2, "cJveKLyj9D5t6qi", Build.VERSION.SDK_INT >= 33)
    var notifyFsiSwitch: Boolean by PrefDelegate(2, "Lbjyhuxo8UNJRYZ", false)
    var notifyAudioSwitch: Boolean by PrefDelegate(2, "WeM7#4I8valzE2q", false)
    var notifyFixedTimeSwitch: Boolean by PrefDelegate(2, "WTzcPvt1Fi9bN4E", true)
    var notifyPermissionDeniedCount: Int by PrefDelegate(2, "cHYsi@mC39jVdLa", 0)
    var notifyFsiDialogShowCount: Int by PrefDelegate(2, "nJUoVYD08wF3cAT", 0)
    var notifyFsiDialogShowLastTimeMs: Long by PrefDelegate(2, "lKQbR5qm4YFfBIw", 0L)
    // Defaults are spread by a random offset of 0-19
    var notifyFixedTimeToday: Int by PrefDelegate(2, "#gdLwnkvulCFb2R", Random().nextInt(20) + 480)
    /**
     * This default lands in 1080..1099, and the today default above lands in 480..499. Both are
     * drawn when the object initializes, so a later process start can draw a different default.
     */
    var notifyFixedTimeTomorrow: Int by PrefDelegate(2, "qtIekGHnCvzoBbi", Random().nextInt(20) + 1080)
    var notifyShowedLastTimeMs: Boolean by PrefDelegate(2, "bpK3wNkUlW#HurL", false)
    var notifyPermissionDialogShown: Boolean by PrefDelegate(2, "@z7NAXClemZ2aEL", false)
    var notifyResidentPushLastTimes: Long by PrefDelegate(2, "@j2xuZNrbyHWl1f", 0L)
    var notifyLastLoopTimeMs: String by PrefDelegate(2, "uFDQ1@SqgpxOdis", "")
    var notifyLastEarthquakeGeo: String by PrefDelegate(2, "ybD#esTzuJnRmH9", "")
    var notifyPermissionLastUpdateTimeMs: Long by PrefDelegate(2, "MZk9JX1AvYqmsDw", 0L)
    var language: String by PrefDelegate(2, "1IWSf8KoaE92tUO", "")
    var weatherTempUnit: String by PrefDelegate(2, "NdhlSFi5OunLgcM", "")
    var weatherSpeedUnit: String by PrefDelegate(2, "vjtsdcwkYz5CThu", "")
    var weatherDistanceUnit: String by PrefDelegate(2, "Y1NH40Mowq3RWF5", "")
    var weatherPressureUnit: String by PrefDelegate(2, "EzGHaQn@f#tYUor", "")
    var weatherRainfallUnit: String by PrefDelegate(2, "sgGKfWMEjpdXkIH", "")
    /**
     * The other unit strings default to empty, but the time unit falls back to
     * AppConstants.DEFAULT_TIME_UNIT's value.
     */
    var weatherTimeUnit: String by PrefDelegate(2, "QhqItaVj0RlBwTE", AppConstants.DEFAULT_TIME_UNIT.value)
    var weatherLastUpdateByTaskTimeMs: Long by PrefDelegate(2, "IFxWrGOE9JcvH7n", 0L)
    var earthquakeLastUpdateTimeMs: Long by PrefDelegate(2, "58VPFR1s#vEqri7", 0L)
    var earthquakeLastUpdateByTaskTimeMs: Long by PrefDelegate(2, "58VPFR1s#feixhu", 0L)
    var hurricaneLastUpdateTimeMs: Long by PrefDelegate(2, "5boCJrOdEk60fDg", 0L)
    var syraNixShowWarningTimeMs: Boolean by PrefDelegate(2, "KoI3VOmxd5UNSlT", false)
    var syraNixShowRedBadge: Boolean by PrefDelegate(2, "FBMY2nisQ7r8bWm", false)
    /**
     * Each flag number gets its own boolean entry, named by the prefix plus "_" plus the number;
     * for example, flag 3 uses the prefix followed by "_3". A flag that was never written reads
     * false.
     */
    fun isFlagSet(flag: Int): Boolean {
        return Prefs.getBoolean("5tzoCXpryVGPIbQ_$flag", false)
    }
    /**
     * Only ever writes true, and this object offers no way to clear a flag once it is set.
     */
    fun setFlagSet(flag: Int) {
        Prefs.putBoolean("5tzoCXpryVGPIbQ_$flag", true)
    }
    /**
     * Absent keys read 0, so callers cannot tell a stored 0 from a key that was never written.
     */
    fun getStoredInt(key: String): Int {
        return Prefs.getInt("Q9Law8VZmItcusT_$key", 0)
    }
    /**
     * Takes the value before the key, matching the argument order of Prefs.putInt, and stores
     * under the same prefixed key that getStoredInt reads.
     */
    fun setStoredInt(value: Int, key: String) {
        Prefs.putInt(value, "Q9Law8VZmItcusT_$key")
    }
    /** Set at start-up: true when the app had not been launched before. */
    @JvmField
    var countIsZero = false
    /**
     * Returns the same stored launcher count as appLauncherCount and getAppLauncherCount2.
     */
    fun count(): Int = appLauncherCount

    // Names other parts of the app use for the settings above.
    var temperatureUnit: String by ::weatherTempUnit
    /**
     * temperatureUnit and tempUnit both delegate to weatherTempUnit, so all three names read and
     * write one stored string.
     */
    var tempUnit: String by ::weatherTempUnit
    var pressureUnit: String by ::weatherPressureUnit
    var windSpeedUnit: String by ::weatherSpeedUnit
    var visibilityUnit: String by ::weatherDistanceUnit
    var rainfallUnit: String by ::weatherRainfallUnit
    var timeFormat: String by ::weatherTimeUnit
    /**
     * updateByTaskDone and weatherLastUpdateTimeMs both delegate to weatherLastUpdateByTaskTimeMs,
     * so setting either one also changes the other.
     */
    var updateByTaskDone: Long by ::weatherLastUpdateByTaskTimeMs
    var weatherLastUpdateTimeMs: Long by ::weatherLastUpdateByTaskTimeMs
    var isNotifyDialogShown: Boolean by ::notifyPermissionDialogShown
    /**
     * Shares its entry with notifyPermissionDeniedCount, so increments made through either name
     * add to the same value.
     */
    var notifyPermissionDeniedCount2: Int by ::notifyPermissionDeniedCount
    var isNotifyFullReport: Boolean by ::notifyAudioSwitch
    var locationLatLonAdjusted: String by ::locationLatLonAdjustTarget
    var accountUserId: Long by ::accountId
    /**
     * accountToken and accountTokenTimestampMs map onto the FCM token entries, so they always
     * match accountFcmToken and its last report time.
     */
    var accountToken: String by ::accountFcmToken
    var accountTokenTimestampMs: Long by ::accountFcmTokenLastReportTimeMs
    var accountVipQuota: Double by ::accountInitialValue
    var accountBalanceLastSyncMs: Long by ::accountValueLastRequestTimeMs
    fun saveLanguage(code: String) { language = code }
    fun getLocationLastRunTimeMs2() = locationLastRunTimeMs
    fun getAppConfigLastUpdateTimeMs2() = appConfigLastUpdateTimeMs
    @JvmStatic fun getAppLauncherCount2() = appLauncherCount

    // Kept under their property names.
    var notifyPermissionDeniedTime: Long by PrefDelegate(2, null, 0L)
    /**
     * These delegates get a null key and, per the comment above, are stored under their property
     * names. So renaming one of these properties points it at a different entry.
     */
    var locationRequestTimeMs: Long by PrefDelegate(2, null, 0L)
    var openAdWaitCount: Int by PrefDelegate(2, null, 0)
    var operateFacebookActive: Long by PrefDelegate(2, null, 0L)
    /** Time of the last successful non-resident push (PushDispatcher). */
    var notifyLastShownTimeMs: Long by PrefDelegate(2, null, 0L)

    /** Time of the last air reading fetched for [city], one key per city (read by CityWeatherLoader2). */
    fun setLastSuccessfulRemoteFetchAtMillis(value: Long, city: app.city.City) =
        Prefs.put(value, "8oPzIebORUfEjCN" + city.cacheKey())
}
