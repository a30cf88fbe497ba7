/*
 * Holds the app's persisted settings and turns stored weather readings into display strings. Each
 * format method converts its input from the unit it was saved in (prevUnit) into one canonical
 * unit: miles, inches of mercury or meters per second. It then converts that into the unit
 * currently chosen through AppHelpers and returns the number text with a unit label; a null input
 * returns the caller's default. The typed get and put methods all go through one lazily created
 * MMKV instance inside runCatching, so reads yield the default on a storage error and writes
 * swallow it. putObject stores values as Gson JSON strings.
 */
package app.util2

import app.indexing.AppHelpers
import app.math.Rounding
import app.units.DistanceUnit
import app.units.PressureUnit
import app.units.TimeFormat
import app.units.WindUnit
import com.lorlerio.dailyalert.App
import com.tencent.mmkv.MMKV
import com.weather.forecast.dailyalert.R
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.pow

object Prefs {
    /** The store itself, for callers that go through an instance. */
    @JvmStatic
    val instance: Prefs get() = this

    /** Stores [value] (a Long) under [key]. */
    fun put(value: Long, key: String) = putLong(value, key)

    /**
     * Example: 10.0 stored as KM becomes 10 / 1.609344 = 6.2137 miles. With MI selected the result
     * is ("6.21", "mi"); with KM selected it is ("10.00", "km"). Locale.US keeps the decimal
     * separator a dot whatever the device locale.
     */
    fun formatDistanceValue(value: Double?, prevUnit: String?, defaultVal: String): Pair<String, String> {
        val miles = value?.let { when (DistanceUnit.fromStored(prevUnit)) {
            DistanceUnit.KM -> it / 1.609344
            DistanceUnit.MI -> it
        } }
        return if (miles != null) {
            when (AppHelpers.getDistanceUnit()) {
                DistanceUnit.KM -> {
                    Pair(String.format(Locale.US, "%.2f", miles * 1.609344), "km")
                }
                DistanceUnit.MI -> {
                    Pair(String.format(Locale.US, "%.2f", miles), "mi")
                }
            }
        } else {
            Pair(defaultVal, "")
        }
    }

    /**
     * Pressure is normalized to inches of mercury first, and HPA and MB share the same factor.
     * Example: 1013 hPa / 33.863786981 = 29.91 inHg, which shown as MMHG is 29.91 * 25.400000745 =
     * 759.8, cut by toInt to "759". MB, HPA, MMHG and KPA are truncated, while INHG and ATM go
     * through Rounding.round with 2.
     */
    fun formatPressure(value: Double?, prevUnit: String?, defaultVal: String): Pair<String, String> {
        val inHg = value?.let {
            when (PressureUnit.fromStored(prevUnit)) {
                PressureUnit.HPA -> {
                    it / 33.863786981
                }
                PressureUnit.INHG -> {
                    it
                }
                PressureUnit.MB -> {
                    it / 33.863786981
                }
                PressureUnit.MMHG -> {
                    it / 25.400000745
                }
                PressureUnit.ATM -> {
                    it / 0.03342
                }
                PressureUnit.KPA -> {
                    it / 3.3863786981
                }
            }
        }
        return if (inHg != null) {
            when (AppHelpers.getPressureUnit()) {
                PressureUnit.MB -> {
                    Pair((inHg * 33.863786981).toInt().toString(), "mb")
                }
                PressureUnit.HPA -> {
                    // Only the HPA label comes from string resources; the other labels are fixed
                    // text.
                    Pair((inHg * 33.863786981).toInt().toString(), App.appContext.getString(R.string.wetter_set_txt_hpa))
                }
                PressureUnit.INHG -> {
                    Pair(Rounding.round(inHg, 2).toString(), "inHg")
                }
                PressureUnit.MMHG -> {
                    Pair((inHg * 25.400000745).toInt().toString(), "mmHg")
                }
                PressureUnit.ATM -> {
                    Pair(Rounding.round(inHg * 0.03342, 2).toString(), "atm")
                }
                PressureUnit.KPA -> {
                    Pair((inHg * 3.3863786981).toInt().toString(), "kPa")
                }
            }
        } else {
            Pair(defaultVal, "")
        }
    }

    /**
     * Speeds are normalized to meters per second. A value stored in BEAUFORTS maps to null and so
     * returns default, because scale numbers are not converted back. Example: 36 km/h is 10 m/s,
     * which shown as MILES_PER_HOUR is ("22.4", "mph").
     */
    fun formatWind(value: Double?, prevWindUnit: String?, default: Pair<String, String>): Pair<String, String> {
        val metersPerSecond = value?.let {
            when (WindUnit.fromStored(prevWindUnit)) {
                WindUnit.METERS_PER_SECOND -> {
                    it
                }
                WindUnit.KILOMETERS_PER_HOUR -> {
                    it / 3.6
                }
                WindUnit.BEAUFORTS -> {
                    null
                }
                WindUnit.KNOTS -> {
                    it * 0.514444
                }
                WindUnit.MILES_PER_HOUR -> {
                    it / 2.2369362921
                }
            }
        }
        return if (metersPerSecond != null) {
            when (AppHelpers.getWindUnit()) {
                WindUnit.MILES_PER_HOUR -> {
                    Pair(String.format(Locale.US, "%.1f", metersPerSecond * 2.2369362921), "mph")
                }
                WindUnit.KILOMETERS_PER_HOUR -> {
                    Pair(String.format(Locale.US, "%.1f", metersPerSecond * 3.6), "km/h")
                }
                WindUnit.KNOTS -> {
                    Pair(String.format(Locale.US, "%.1f", metersPerSecond * 1.9438444924), "knots")
                }
                WindUnit.METERS_PER_SECOND -> {
                    Pair(String.format(Locale.US, "%.1f", metersPerSecond), "m/s")
                }
                WindUnit.BEAUFORTS -> {
                    // For 10 m/s: 10 * 3.6 / 3.01 = 11.96, raised to 0.6666 gives about 5.23, plus
                    // 0.5 is 5.73, and toInt truncates that to 5.
                    Pair(
                        (0.5 + (metersPerSecond * 3.6 / 3.01).pow(0.6666)).toInt().toString(),
                        "Beaufort scale"
                    )
                }
            }
        } else {
            default
        }
    }

    /**
     * time is taken as epoch milliseconds. The 24-hour setting gives text like "14:05", and
     * otherwise the result is like "2 PM" with the minutes dropped. Locale.US keeps the AM/PM
     * marker in English.
     */
    fun formatHourOfDay(time: Long, timeZone: String?): String {
        return if (AppHelpers.getTimeFormat() == TimeFormat.H_24) {
            val simpDate = SimpleDateFormat("HH:mm", Locale.US)
            simpDate.timeZone = DateUtils.getTimeZone2(timeZone)
            simpDate.format(time)
        } else {
            val simpDate = SimpleDateFormat("h a", Locale.US)
            simpDate.timeZone = DateUtils.getTimeZone2(timeZone)
            simpDate.format(time)
        }
    }

    /**
     * Wraps formatWind with ("--", "") as the fallback for a null speed or a value stored in
     * Beaufort.
     */
    fun formatWindDefault(windSpeed: Double?, prevWindUnit: String?): Pair<String, String> {
        return formatWind(windSpeed, prevWindUnit, Pair("--", ""))
    }

    /**
     * MI divides by 1609 and always shows miles. KM switches to kilometers only above 1000 m, so
     * exactly 1000 shows as meters. For example, 1500 m gives 1.5 passed through Rounding.round
     * with "km" appended. The text is inserted into the wetter_search_txt_distance resource
     * string.
     */
    fun formatDistance(distanceMeter: Double): String {
        return when (AppHelpers.getDistanceUnit()) {
            DistanceUnit.MI -> {
                App.appContext.getString(R.string.wetter_search_txt_distance, Rounding.round(distanceMeter / 1609, 2).toString() + "mi")
            }
            DistanceUnit.KM -> {
                //1000
                if (distanceMeter > 1000) {
                    App.appContext.getString(R.string.wetter_search_txt_distance, Rounding.round(distanceMeter / 1000, 2).toString() + "km")
                } else {
                    App.appContext.getString(R.string.wetter_search_txt_distance, Rounding.round(distanceMeter, 2).toString() + "m")
                }
            }
        }
    }

    /**
     * Public and settable, so other code can supply the instance that the mmkv getter then
     * returns; while it is null, the getter creates the default one.
     */
    @JvmField
    var mmkvInstance: MMKV? = null

    // Creates the shared MMKV instance once, guarded by double-checked locking
    val mmkv: MMKV
        get() = mmkvInstance ?: synchronized(this) {
            // MMKV.defaultMMKV needs MMKV to be initialized first. If it throws here, the
            // runCatching in each getter and setter absorbs the error.
            mmkvInstance ?: MMKV.defaultMMKV().also { mmkvInstance = it }
        }

    fun getString(key: String, defaultValue: String?): String? {
        val result = runCatching { mmkv.decodeString(key, defaultValue) }
        // A stored null also falls back to defaultValue through the elvis.
        return result.getOrNull() ?: defaultValue
    }

    /**
     * Returns a Result rather than throwing, so a failed write only shows in that Result.
     */
    fun putInt(value: Int, key: String) = runCatching { mmkv.encode(key, value) }

    fun getInt(key: String, defaultValue: Int): Int {
        val result = runCatching { mmkv.decodeInt(key, defaultValue) }
        // Since decodeInt returns a non-null Int, the elvis matters only when runCatching failed.
        return result.getOrNull() ?: defaultValue
    }

    fun putDouble(value: Double, key: String) = runCatching { mmkv.encode(key, value) }

    fun getDouble(key: String, defaultValue: Double): Double {
        val result = runCatching { mmkv.decodeDouble(key, defaultValue) }
        return result.getOrNull() ?: defaultValue
    }

    /**
     * Unlike the other setters, putBoolean takes the key first and the value second.
     */
    fun putBoolean(key: String, value: Boolean) = runCatching { mmkv.encode(key, value) }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val result = runCatching { mmkv.decodeBool(key, defaultValue) }
        return result.getOrNull() ?: defaultValue
    }

    fun putLong(value: Long, key: String) = runCatching { mmkv.encode(key, value) }

    fun getLong(key: String, defaultValue: Long): Long {
        val result = runCatching { mmkv.decodeLong(key, defaultValue) }
        return result.getOrNull() ?: defaultValue
    }

    /**
     * Lists go through putObject, so they are stored as JSON text.
     */
    @JvmName("putList")
    fun putList(key: String, list: List<*>) = putObject(list, key)

    /**
     * If Gson serialization throws, the stack trace is printed and an empty string is still
     * written under key, replacing any earlier value.
     */
    fun putObject(data: Any, key: String) = runCatching {
        val kv = mmkv
        val str = try {
            val gson = JsonUtils2.gson
            gson.toJson(data)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        kv.encode(key, str)
    }
}
