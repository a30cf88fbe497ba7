/*
 * Unit choices for the settings. Each enum maps a stored string key to a label resource through
 * MeasureUnit. Most enums can parse a stored value back and fall back to a default unit when
 * nothing matches, for example when the value is null or unknown. Type aliases give the same enums
 * the other names used elsewhere in the app.
 */
package app.units

import com.weather.forecast.dailyalert.R

/** A unit the user can pick in the unit settings: [key] is the stored value, [labelRes] its name. */
interface MeasureUnit {
    val labelRes: Int
    fun key(): String

    /** The stored value, as the settings write it. */
    val code: String get() = key()
}

/**
 * Common supertype of the pickable units, AppLanguage included.
 */
interface UnitType : MeasureUnit

enum class TemperatureUnit(private val stored: String, override val labelRes: Int) : UnitType {
    C("c", R.string.wetter_unit_c), F("f", R.string.wetter_unit_f);

    override fun key() = stored
    fun storedValue() = stored

    companion object {
        @JvmField
        val ENTRIES = entries
        /**
         * Matching is case-sensitive, so "F" does not match F and falls back to C.
         */
        fun fromStored(value: String?) = entries.firstOrNull { it.stored == value } ?: C
    }
}

enum class WindSpeedUnit(private val stored: String, override val labelRes: Int) : UnitType {
    METERS_PER_SECOND("m/s", R.string.wetter_unit_ms), KILOMETERS_PER_HOUR("km/h", R.string.wetter_unit_kmh),
    MILES_PER_HOUR("mph", R.string.wetter_unit_mph), KNOTS("knots", R.string.wetter_unit_knots),
    BEAUFORTS("beaufort", R.string.wetter_unit_beaufort);

    override fun key() = stored
    fun storedValue() = stored

    companion object {
        @JvmField
        val ENTRIES = entries
        fun fromStored(value: String?) = entries.firstOrNull { it.stored == value } ?: METERS_PER_SECOND
    }
}

enum class PressureUnit(private val stored: String, override val labelRes: Int) : UnitType {
    HPA("hpa", R.string.wetter_set_txt_hpa), INHG("inhg", R.string.wetter_unit_inhg), MB("mb", R.string.wetter_unit_mb),
    MMHG("mmhg", R.string.wetter_unit_mmhg), ATM("atm", R.string.wetter_unit_atm), KPA("kpa", R.string.wetter_unit_kpa);

    override fun key() = stored
    fun storedValue() = stored

    companion object {
        @JvmField
        val ENTRIES = entries
        /**
         * Unlike the other parsers, this one ignores case: "HPA" and "hPa" both give HPA.
         */
        fun fromStored(value: String?) = entries.firstOrNull { it.stored.equals(value, ignoreCase = true) } ?: HPA
    }
}

enum class VisibilityUnit(private val stored: String, override val labelRes: Int) : UnitType {
    KM("km", R.string.wetter_unit_km), MI("mi", R.string.wetter_unit_mi);

    override fun key() = stored
    fun storedValue() = stored

    companion object {
        @JvmField
        val ENTRIES = entries
        fun fromStored(value: String?) = entries.firstOrNull { it.stored == value } ?: KM
    }
}

enum class RainfallUnit(private val stored: String, override val labelRes: Int) : UnitType {
    MM("mm", R.string.wetter_home_txt_mm), IN("in", R.string.wetter_set_txt_snow_inch);

    override fun key() = stored
    fun storedValue() = stored

    /**
     * No fromStored here, so parsing a stored rainfall value has no default.
     */
    companion object {
        @JvmField
        val ENTRIES = entries
    }
}

/** The clock format (12 or 24 hours). */
enum class AppConstants(@JvmField val value: String, override val labelRes: Int) : UnitType {
    H_24("24", R.string.wetter_unit_h24), H_12("12", R.string.wetter_unit_h12);

    val storedValue: String get() = value
    override fun key() = value

    companion object {
        @JvmField
        val ENTRIES = entries
        /**
         * 24-hour is the default clock format.
         */
        @JvmField
        val DEFAULT_TIME_UNIT = H_24
    }
}

/**
 * Alternative names for the same enums; values of both names are interchangeable.
 */
typealias TimeFormat = AppConstants
typealias DistanceUnit = VisibilityUnit
typealias WindUnit = WindSpeedUnit
