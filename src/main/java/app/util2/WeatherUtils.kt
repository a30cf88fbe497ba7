/*
 * Weather, air-quality and process helpers turn stored forecast values into text, drawable and
 * string resources, colours and fractions for display. Temperatures and snow depth are first
 * normalised, then converted to the unit returned by getTemperatureUnit or getPrecipitationUnit.
 * AQI and PM2.5 readings follow one path: a level from 1 to 5, a progress fraction from 0 to 1 in
 * five equal fifths, and a colour blended between neighbouring air_level colours. The forecast
 * lookups match entries to the current time in the city's timezone. The only mutable state is the
 * cached process name used by isMainProcess.
 */
package app.util2

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.util.collect.ListUtils
import app.weather.model2.CurrentWeather
import app.weather.model2.CurrentWeather2
import app.weather.model2.DailyForecast
import app.weather.model2.ForecastData
import app.weather.model2.TempRange
import app.weather.model2.WeatherDetails
import app.weather.ui.cityWallClock
import com.lorlerio.dailyalert.App
import com.weather.forecast.dailyalert.R
import androidx.core.content.ContextCompat
import app.numbers.roundTo
import app.indexing.AppHelpers.getPrecipitationUnit
import app.indexing.AppHelpers.getTemperatureUnit
import app.units.RainfallUnit
import app.units.TemperatureUnit
import app.units.WindSpeedUnit
import java.io.BufferedReader
import java.io.FileReader

/**
 * Stateless singleton apart from processName, so its methods can be called in any order from
 * anywhere App.appContext is ready.
 */
object WeatherUtils {
    /**
     * Cache filled by the first isMainProcess call that resolves a name; later calls skip every
     * lookup.
     */
    var processName: String? = null

    /**
     * Lower-case brand names grouped by family, one array per family.
     */
    val vivoBrands = arrayOf("vivo")
    val xiaomiBrands = arrayOf("xiaomi", "redmi")
    val oppoBrands = arrayOf("oppo")

    /**
     * 判断 app 主进程
     */
    fun isMainProcess(context: Context): Boolean {
        // The lookup only runs while nothing is cached, so an empty or failed result is retried on
        // the next call.
        if (processName.isNullOrEmpty()) {
            // Application.getProcessName exists only from API 28, so older devices go straight to
            // the fallbacks.
            processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                null
            }
            if (processName.isNullOrEmpty()) {
                // Reflective fallback: any Throwable, including a missing class or method, is
                // printed and treated as no name.
                processName = try {
                    @SuppressLint("PrivateApi")
                    val clazz = Class.forName(
                        "android.app.ActivityThread",
                        false,
                        Application::class.java.classLoader
                    )
                    clazz.getDeclaredMethod("currentProcessName")
                        .apply { isAccessible = true }
                        .invoke(null) as? String
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                // Last resort reads the process command line, whose first line starts with the
                // process name.
                if (processName.isNullOrEmpty()) {
                    val pid = Process.myPid()
                    processName = BufferedReader(FileReader("/proc/$pid/cmdline")).use {
                        var processName = it.readLine()
                        if (!TextUtils.isEmpty(processName)) {
                            // The command line is NUL-padded, so trimming every character at or
                            // below a space leaves just the name.
                            processName = processName!!.trim { it <= ' ' }
                        }
                        processName
                    }
                }
            }
        }
        // The main process runs under the package name, while secondary processes carry a suffix,
        // so only an exact match counts.
        return !TextUtils.isEmpty(processName) && processName == context.packageName
    }

    /**
     * A positive numeric code takes priority over the text description; the text is used only when
     * the code is null, zero or negative.
     */
    fun getWeatherDescription(description: String?, code: Int?): String {
        if (code != null && code > 0) {
            // Codes above 44 give "--" without reaching the when.
            if (code > 44) {
                return "--"
            }
            // Codes 9, 10, 27 and 28 have no branch and reach else, so they also give "--"; 6 and
            // 38 share one string.
            val id: Int = when (code) {
                1 -> R.string.wetter_weather_type_1
                2 -> R.string.wetter_weather_type_2
                3 -> R.string.wetter_weather_type_3
                4 -> R.string.wetter_weather_type_4
                5 -> R.string.wetter_weather_type_5
                6, 38 -> R.string.wetter_weather_type_6
                7 -> R.string.wetter_describe_txt_cloudy
                8 -> R.string.wetter_weather_type_7
                12 -> R.string.wetter_weather_type_8
                13 -> R.string.wetter_weather_type_9
                14 -> R.string.wetter_weather_type_10
                15 -> R.string.wetter_weather_type_11
                16 -> R.string.wetter_weather_type_12
                17 -> R.string.wetter_weather_type_13
                18 -> R.string.wetter_describe_txt_rain
                19 -> R.string.wetter_weather_type_14
                20 -> R.string.wetter_weather_type_15
                21 -> R.string.wetter_weather_type_16
                22 -> R.string.wetter_describe_txt_snow
                23 -> R.string.wetter_weather_type_17
                24 -> R.string.wetter_weather_type_18
                25 -> R.string.wetter_describe_txt_freezing
                26 -> R.string.wetter_weather_type_19
                29 -> R.string.wetter_weather_type_20
                30 -> R.string.wetter_we_txt_code4
                31 -> R.string.wetter_weather_type_21
                32 -> R.string.wetter_weather_type_22
                33 -> R.string.wetter_describe_txt_clear
                34 -> R.string.wetter_describe_txt_mostly
                35 -> R.string.wetter_describe_txt_partly
                36 -> R.string.wetter_weather_type_23
                37 -> R.string.wetter_weather_type_24
                39 -> R.string.wetter_weather_type_25
                40 -> R.string.wetter_weather_type_26
                41 -> R.string.wetter_weather_type_27
                42 -> R.string.wetter_weather_type_28
                43 -> R.string.wetter_weather_type_29
                44 -> R.string.wetter_weather_type_30
                11 -> R.string.wetter_describe_txt_fog
                else -> return "--"
            }
            return App.appContext.getString(id)
        }
        // With no usable code, a null or empty description also yields the placeholder.
        if (description.isNullOrEmpty()) {
            return "--"
        }
        // Maps the text keys that getWeatherIconRes also recognises to localised strings; unknown
        // keys give null.
        val wrongString: Int? = when (description) {
            "clear" -> R.string.wetter_describe_txt_clear
            "partly_cloudy" -> R.string.wetter_describe_txt_partly
            "mostly_clear" -> R.string.wetter_describe_txt_mostly
            "cloudy" -> R.string.wetter_describe_txt_cloudy
            "mostly_cloudy" -> R.string.wetter_describe_txt_mostly_cloudy
            "fog_light" -> R.string.wetter_describe_txt_light_fog
            "fog" -> R.string.wetter_describe_txt_fog
            "rain" -> R.string.wetter_describe_txt_rain
            "snow" -> R.string.wetter_describe_txt_snow
            "flurries" -> R.string.wetter_describe_txt_flurries
            "tstorm" -> R.string.wetter_describe_txt_storm
            "snow_light" -> R.string.wetter_describe_txt_light_snow
            "snow_heavy" -> R.string.wetter_describe_txt_heavy_snow
            "ice_pellets" -> R.string.wetter_describe_txt_ice
            "ice_pellets_light" -> R.string.wetter_describe_txt_light_ice
            "ice_pellets_heavy" -> R.string.wetter_describe_txt_pellets
            "freezing_rain" -> R.string.wetter_describe_txt_freezing
            "freezing_rain_light" -> R.string.wetter_describe_txt_light_rain
            "freezing_rain_heavy" -> R.string.wetter_describe_txt_heavy
            "dust" -> R.string.wetter_weather_type_32
            "rain_light" -> R.string.wetter_describe_txt_light
            "rain_heavy" -> R.string.wetter_describe_txt_substantial
            "drizzle" -> R.string.wetter_describe_txt_drops
            "freezing_drizzle" -> R.string.wetter_describe_txt_pieces
            "fierce_wind" -> R.string.wetter_weather_type_31
            else -> null
        }
        if (wrongString != null) {
            val string = App.appContext.getString(wrongString)
            if (string != null) {
                return string
            }
        }
        // An unrecognised key is returned as is, so raw text such as "hail" is shown unchanged
        // rather than as "--".
        return description
    }

    /**
     * Only "clear" and "mostly_clear" have separate day and night icons; null or unknown keys get
     * ic_weather_01, the same icon as a clear night.
     */
    fun getWeatherIconRes(description: String?, isDay: Boolean): Int {
        when (description) {
            "clear" ->
                return if (isDay) {
                    R.drawable.ic_weather_09
                } else {
                    R.drawable.ic_weather_01
                }
            "partly_cloudy" ->
                return R.drawable.ic_weather_24
            "mostly_clear" ->
                return if (isDay) {
                    R.drawable.ic_weather_10
                } else {
                    R.drawable.ic_weather_02
                }
            "cloudy" ->
                return R.drawable.ic_weather_24
            "mostly_cloudy" ->
                return R.drawable.ic_weather_25
            "fog_light" ->
                return R.drawable.ic_weather_21
            "fog" ->
                return R.drawable.ic_weather_22
            "rain_light" ->
                return R.drawable.ic_weather_03
            "rain" ->
                return R.drawable.ic_weather_04
            "snow" ->
                return R.drawable.ic_weather_18
            "flurries" ->
                return R.drawable.ic_weather_20
            "tstorm" ->
                return R.drawable.ic_weather_16
            "snow_light" ->
                return R.drawable.ic_weather_17
            "snow_heavy" ->
                return R.drawable.ic_weather_19
            "ice_pellets" ->
                return R.drawable.ic_weather_14
            "ice_pellets_light" ->
                return R.drawable.ic_weather_13
            "ice_pellets_heavy" ->
                return R.drawable.ic_weather_15
            "freezing_rain" ->
                return R.drawable.ic_weather_07
            "freezing_rain_light" ->
                return R.drawable.ic_weather_06
            "freezing_rain_heavy" ->
                return R.drawable.ic_weather_08
            "dust" ->
                return R.drawable.ic_weather_29
            "rain_heavy" ->
                return R.drawable.ic_weather_05
            "drizzle" ->
                return R.drawable.ic_weather_11
            "freezing_drizzle" ->
                return R.drawable.ic_weather_12
            "fierce_wind" ->
                return R.drawable.ic_weather_26
            else ->
                return R.drawable.ic_weather_01
        }
    }

    fun makeCompatToast(context: Context, message: String): Toast {
        // Only API 25 takes the custom path; every other version gets a plain Toast.makeText
        // toast.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            val toastNew = SafeToast(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val resources = context.resources
            // Looks up the platform's own toast layout and message view by name at runtime, so the
            // SafeToast looks like a normal toast.
            val toastView = inflater.inflate(
                resources.getIdentifier(
                    "transient_notification",
                    "layout",
                    "android"
                ), null
            )
            val messageView = toastView.findViewById<TextView>(
                resources.getIdentifier("message", "id", "android")
            )
            messageView.text = message
            toastNew.view = toastView
            toastNew.duration = Toast.LENGTH_SHORT
            toastNew
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Returns true only when notifications are on for the app and, on API 26+, no channel is
     * blocked.
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val nm = NotificationManagerCompat.from(context)
        var enable = nm.areNotificationsEnabled()
        // If the app-level switch is off, channels are not checked.
        if (!enable) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val channelList = nm.notificationChannels
                // A single channel at IMPORTANCE_NONE is enough to report false; an empty channel
                // list leaves the result true.
                for (channel in channelList) {
                    if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
                        enable = false
                        break
                    }
                }
            } catch (throwable: Exception) {
                // Any failure while reading channels is treated as disabled.
                enable = false
            }
        }
        return enable
    }

    /**
     * A null value gives null; Beaufort also gives null because it is a scale, not a speed that a
     * factor can convert.
     */
    fun convertSpeedToKmh(wind: CurrentWeather): Double? {
        val value = wind.value ?: return null
        return when (WindSpeedUnit.fromStored(wind.unit)) {
            // Example: 10 m/s goes through the METERS_PER_SECOND branch as 10 * 3.6 = 36 km/h.
            WindSpeedUnit.MILES_PER_HOUR -> value * 1.61
            WindSpeedUnit.KILOMETERS_PER_HOUR -> value
            WindSpeedUnit.METERS_PER_SECOND -> value * 3.6
            WindSpeedUnit.KNOTS -> value * 1.855
            WindSpeedUnit.BEAUFORTS -> null
        }
    }

    /**
     * Bands end at 34, 74, 114 and 149; for example 80 is above 74 and at most 114, so level 3;
     * negative input is level 1.
     */
    fun getPm25Level(pm2_5: Int): Int {
        return when {
            pm2_5 <= 34 -> 1
            pm2_5 <= 74 -> 2
            pm2_5 <= 114 -> 3
            pm2_5 <= 149 -> 4
            else -> 5
        }
    }

    /**
     * Maps PM2.5 onto a 0–1 bar in which each of the five level bands fills one fifth, matching
     * the bands in getPm25Level.
     */
    fun getPm25Progress(pm2_5: Int): Float {
        if (pm2_5 < 0)
            return 0F
        // Everything above 199 is clamped to a full bar.
        if (pm2_5 > 199) {
            return 1f
        }

        // Example: 90 falls in the third band, so 0.4 + (90 − 75) / 39 * 0.2 = 0.4 + 0.077 ≈
        // 0.477.
        return if (pm2_5 <= 34) {
            pm2_5 / 34F * 0.2F
        } else if (pm2_5 <= 74) {
            0.2F + (pm2_5 - 35F) / 39F * 0.2F
        } else if (pm2_5 <= 114) {
            0.4F + (pm2_5 - 75F) / 39F * 0.2F
        } else if (pm2_5 <= 149) {
            0.6F + (pm2_5 - 115F) / 34F * 0.2F
        } else {
            0.8F + (pm2_5 - 150F) / 49F * 0.2F
        }
    }

    /**
     * When isAqi is false the number is treated as PM2.5 and uses the PM2.5 scale instead.
     */
    fun getAqiProgress(aqi: Int, isAqi: Boolean): Float {
        if (!isAqi) {
            return getPm25Progress(aqi)
        }
        if (aqi < 0) {
            return 0F
        }
        // AQI bands are each 50 wide, so anything above 249 is a full bar.
        if (aqi > 249) {
            return 1.0F
        }
        // Example: AQI 120 gives 0.4 + (120 − 100) / 49 * 0.2 ≈ 0.482.
        return when {
            aqi <= 49 -> aqi / 49F * 0.2F
            aqi <= 99 -> 0.2F + (aqi - 50F) / 49F * 0.2F
            aqi <= 149 -> 0.4F + (aqi - 100F) / 49F * 0.2F
            aqi <= 199 -> 0.6F + (aqi - 150F) / 49F * 0.2F
            else -> 0.8F + (aqi - 200F) / 49F * 0.2F
        }
    }

    /**
     * Uses the same 50-wide bands as getAqiProgress, so its level matches the fifth of the bar the
     * progress lands in.
     */
    fun getAqiLevel(aqi: Int, isAqi: Boolean): Int {
        if (!isAqi) {
            return getPm25Level(aqi)
        }
        return when {
            aqi <= 49 -> 1
            aqi <= 99 -> 2
            aqi <= 149 -> 3
            aqi <= 199 -> 4
            else -> 5
        }
    }

    /**
     * Converts an index on a 0–99 scale into a progress that reaches only the first three fifths,
     * then colours it with getAqiColor.
     */
    fun getAqiColorByIndex(aqiIndex: Int): Int {
        val progress = when {
            aqiIndex < 0 -> {
                0F
            }
            aqiIndex > 99 -> {
                // 全部set为最烂颜色
                0.6F
            }
            // Example: 55 gives 0.2 + (55 − 40) / 29 * 0.2 ≈ 0.303, which getAqiColor places
            // between air_level_1 and air_level_2.
            aqiIndex <= 39 -> {
                aqiIndex / 39F * 0.2F
            }
            aqiIndex <= 69 -> {
                0.2F + (aqiIndex - 40F) / 29 * 0.2F
            }
            else -> {
                0.4F + (aqiIndex - 70F) / 29 * 0.2F
            }
        }
        return getAqiColor(progress)
    }

    /**
     * Picks the fifth that progress falls in and blends the colours at its two ends.
     */
    fun getAqiColor(progress: Float): Int {
        val evaluator = ArgbEvaluator()
        var startValue: Int
        var endValue: Int
        var p: Float = progress
        // Each branch rescales progress to a 0–1 fraction inside its fifth; for example 0.3
        // becomes (0.3 − 0.2) / 0.2 = 0.5, halfway from air_level_1 to air_level_2.
        when {
            progress <= 0.2F -> {
                startValue = ContextCompat.getColor(App.appContext, R.color.air_level_0)
                endValue = ContextCompat.getColor(App.appContext, R.color.air_level_1)
                p = progress / 0.2F
            }
            progress <= 0.4F -> {
                startValue = ContextCompat.getColor(App.appContext, R.color.air_level_1)
                endValue = ContextCompat.getColor(App.appContext, R.color.air_level_2)
                p = (progress - 0.2F) / 0.2F
            }
            progress <= 0.6F -> {
                startValue = ContextCompat.getColor(App.appContext, R.color.air_level_2)
                endValue = ContextCompat.getColor(App.appContext, R.color.air_level_3)
                p = (progress - 0.4F) / 0.2F
            }
            progress <= 0.8F -> {
                startValue = ContextCompat.getColor(App.appContext, R.color.air_level_3)
                endValue = ContextCompat.getColor(App.appContext, R.color.air_level_4)
                p = (progress - 0.6F) / 0.2F
            }
            else -> {
                startValue = ContextCompat.getColor(App.appContext, R.color.air_level_4)
                endValue = ContextCompat.getColor(App.appContext, R.color.air_level_5)
                p = (progress - 0.8F) / 0.2F
            }
        }
        // ArgbEvaluator blends each ARGB channel by the fraction, so p = 0 gives startValue and p
        // = 1 gives endValue.
        return evaluator.evaluate(p, startValue, endValue) as Int
    }

    /**
     * Levels 1 to 4 have their own strings; 5 and every other value, including 0, use the worst
     * pollution text.
     */
    fun getAqiDescriptionRes(aqiLevel: Int): Int {
        return when (aqiLevel) {
            1 -> {
                R.string.wetter_air_great
            }
            2 -> {
                R.string.wetter_air_good
            }
            3 -> {
                R.string.wetter_air_pollution1
            }
            4 -> {
                R.string.wetter_air_pollution2
            }
            else -> {
                R.string.wetter_air_pollution3
            }
        }
    }

    /**
     * Passes value and unit to Prefs.formatWind with ("--", "") as the default pair, so a missing
     * reading can be recognised by its value.
     */
    fun getPrecipitationPair(precipitation: CurrentWeather?): Pair<String, String> {
        return Prefs.formatWind(
            precipitation?.value,
            precipitation?.unit,
            Pair("--", "")
        )
    }

    fun formatPrecipitation(precipitation: CurrentWeather?): String {
        val (value, unit) = getPrecipitationPair(precipitation)
        // Checks for the "--" default so that no unit is added to the placeholder.
        return if (value == "--") {
            value
        } else {
            "$value$unit"
        }
    }

    /**
     * Renders "min/max", each side with the unit symbol; each side falls back to "--" on its own,
     * for example "12℃/--".
     */
    fun formatHighLowTemperature(todayTemp: TempRange): String {
        return "${formatTemperatureWithUnit(todayTemp.min, "--")}/${
            formatTemperatureWithUnit(
                todayTemp.max,
                "--"
            )
        }"
    }

    /**
     * Only the upper bound gets a bare degree sign and no unit letter, for example "12~20°";
     * either side can be "--".
     */
    fun formatTemperatureRange(todayTemp: TempRange, split: String = "~"): String {
        return "${
            formatTemperature(
                todayTemp.min,
                "--"
            )
        }${split}${getTemperatureInUserUnit(todayTemp.max)?.let { "$it°" } ?: "--"}"
    }

    /**
     * Any unit other than C is shown as Fahrenheit.
     */
    fun getTemperatureUnitSymbol(): String {
        return if (getTemperatureUnit() == TemperatureUnit.C) {
            "℃"
        } else {
            "℉"
        }
    }

    fun formatTemperatureWithUnit(temp: CurrentWeather?, default: String): String {
        return getTemperatureInUserUnit(temp)?.let {
            "${it}${getTemperatureUnitSymbol()}"
        } ?: default
    }

    fun formatTemperature(temp: CurrentWeather?, default: String): String {
        return getTemperatureInUserUnit(temp)?.toString() ?: default
    }

    /**
     * A null reading or null value gives null, and callers then use their own default text.
     */
    fun getTemperatureInUserUnit(temp: CurrentWeather?): Int? {
        if (temp == null) return null
        val origin = temp.value ?: return null
        // The stored value is first brought to Celsius, so that only one conversion to the user's
        // unit is needed.
        val tempC = when (TemperatureUnit.fromStored(temp.unit)) {
            TemperatureUnit.C -> origin
            TemperatureUnit.F -> (origin - 32) * 5 / 9
        }
        // Example: 50 stored in F becomes (50 − 32) * 5 / 9 = 10 C; a Fahrenheit user then gets 10
        // * 9 / 5 + 32 = 50. toInt drops any fraction.
        return if (getTemperatureUnit() == TemperatureUnit.C) {
            tempC.toInt()
        } else {
            (tempC * 9 / 5 + 32).toInt()
        }
    }

    /**
     * Bands: above 10, 3 to 10, −3 to 2, −10 to −4, and below −10; isDay chooses the daytime (td)
     * or night (nd) string set.
     */
    fun getTemperatureDiffText(diff: Int, isDay: Boolean): String {
        return when {
            // Example: diff 5 is not above 10 but is at least 3, so the second band is used.
            diff > 10 -> {
                if (isDay) {
                    App.appContext.getString(R.string.wetter_td_tpup_1)
                } else {
                    App.appContext.getString(R.string.wetter_nd_tpup_1)
                }
            }
            diff >=3 -> {
                if (isDay) {
                    App.appContext.getString(R.string.wetter_td_tpup_2)
                } else {
                    App.appContext.getString(R.string.wetter_nd_tpup_2)
                }
            }
            diff >= -3 -> {
                if (isDay) {
                    App.appContext.getString(R.string.wetter_td_tp_1)
                } else {
                    App.appContext.getString(R.string.wetter_nd_tp_1)
                }

            }
            diff >= -10 -> {
                if (isDay) {
                    App.appContext.getString(R.string.wetter_td_tpdn_1)
                } else {
                    App.appContext.getString(R.string.wetter_nd_tpdn_1)
                }
            }
            else -> {
                if (isDay) {
                    App.appContext.getString(R.string.wetter_td_tpdn_2)
                } else {
                    App.appContext.getString(R.string.wetter_nd_tpdn_2)
                }
            }
        }
    }


    fun formatSnowDepth(depth: Double?): Pair<String, String> {
        // Depth is treated as millimetres; non-MM users get it divided by 25.4, so 50.8 becomes
        // 2.0 before roundTo(3). A null depth becomes "--" but still gets a unit label.
        return when (getPrecipitationUnit()) {
            RainfallUnit.MM -> {
                (depth?.roundTo(3)?.toString() ?: "--") to App.appContext.getString(R.string.wetter_home_txt_mm)
            }
            else -> {
                (depth?.div(25.4)?.roundTo(3)?.toString() ?: "--") to App.appContext.getString(R.string.wetter_set_txt_snow_inch)
            }
        }
    }

    /**
     * Only the lowest bit of digit matters: odd values add "%", even ones do not.
     */
    fun formatPercent(digit: Int, value: Double?): String {
        val fix = (digit and 1) == 1

        // toInt drops the fraction, so 45.9 gives "45%" for digit 1 and "45" for digit 2; null
        // gives "--" with no percent sign.
        var finalValue = value?.toInt()?.toString() ?: "--"

        if (fix && finalValue != "--") {
            finalValue += "%"
        }
        return finalValue
    }

    /**
     * Counts drizzle, freezing rain and thunderstorms as rain; snow, flurries and ice pellets are
     * not.
     */
    fun isRainyWeather(weatherCode: String): Boolean {
        if (weatherCode == "rain"
            || weatherCode == "rain_light"
            || weatherCode == "rain_heavy"
            || weatherCode == "freezing_rain"
            || weatherCode == "freezing_rain_light"
            || weatherCode == "freezing_rain_heavy"
            || weatherCode == "freezing_drizzle"
            || weatherCode == "drizzle"
            || weatherCode == "tstorm"
        ) {
            return true
        }
        return false
    }

    /**
     * Finds the daily entry whose date, taken as wall-clock time in the city's timezone, is
     * today's date.
     */
    fun findCurrentDailyForecast(data: ForecastData): DailyForecast {
        val now = DateUtils.currentTimeIn(data.timezone)
        // The first matching entry wins; with no match it falls back to ListUtils.last of the
        // daily list.
        return data.daily.find { DateUtils.isSameDay(cityWallClock(now, data.timezone), cityWallClock(DateUtils.parseToMillis(it.time), data.timezone)) }
            ?: ListUtils.last(data.daily)
    }

    /**
     * Uses the same same-day test as findCurrentDailyForecast, but the result is nullable and
     * there is no last-entry fallback.
     */
    fun findNextDailyForecast(data: ForecastData): DailyForecast? {
        val now = DateUtils.currentTimeIn(data.timezone)
        // the day after today's entry, or the first entry when none is today
        val todayIndex = data.daily.indexOfFirst {
            DateUtils.isSameDay(cityWallClock(now, data.timezone), cityWallClock(DateUtils.parseToMillis(it.time), data.timezone))
        }
        return ListUtils.getOrNull(todayIndex + 1, data.daily)
    }

    /**
     * shift counts hours from the current hourly entry: 0 is the current hour, 1 the next, −1 the
     * previous.
     */
    fun findHourlyForecast(data: ForecastData, shift: Int): CurrentWeather2? {
        var nowIndex = -1
        val now = DateUtils.currentTimeIn(data.timezone)
        // Scans from the end for the latest entry whose time has already started. Example: with
        // entries at 10:00, 11:00 and 12:00 and the time now 11:30, the index is 1.
        for (i in data.hourly.size - 1 downTo 0) {
            val eventTime = data.hourly.elementAt(i).eventTime
            if (now >= DateUtils.parseInstantInZone(eventTime, data.timezone)) {
                nowIndex = i
                break
            }
        }
        // If every entry is still in the future, nowIndex stays −1, so shift 1 points at the first
        // entry.
        return ListUtils.getOrNull(nowIndex + shift, data.hourly)
    }
    /**
     * A null details object passes nulls for both fields, which getWeatherDescription turns into
     * "--".
     */
    fun describeWeather(weatherDetails: WeatherDetails?): String {
        return WeatherUtils.getWeatherDescription(
            weatherDetails?.description, weatherDetails?.code
        )
    }
    /**
     * A null degree gives an empty string rather than a direction.
     */
    fun getWindDirection(degree: Double?): String {
        if (degree == null) return ""
        val d = 360.0
        // Brings any angle into [0, 360): for example −30 becomes (−30 + 360) % 360 = 330, which
        // is NNW.
        val windDirection = (degree % d + d) % d
        // N (北): 348.75 ~ 11.25
        // NNE (北北东): 11.25 ~ 33.75
        // NE (东北): 33.75 ~ 56.25
        // ENE (东北偏东): 56.25 ~ 78.75
        // E (东): 78.75 ~ 101.25
        // ESE (东南偏东): 101.25 ~ 123.75
        // SE (东南): 123.75 ~ 146.25
        // SSE (南东南): 146.25 ~ 168.75
        // S (南): 168.75 ~ 191.25
        // SSW (南西南): 191.25 ~ 213.75
        // SW (西南): 213.75 ~ 236.25
        // WSW (西南偏西): 236.25 ~ 258.75
        // W (西): 258.75 ~ 281.25
        // WNW (西北偏西): 281.25 ~ 303.75
        // NW (西北): 303.75 ~ 326.25
        // NNW (北西北) 326.25 ~ 348.75
        val directionName = when {
            // The when splits the circle into 16 sectors of 22.5°, and its ranges are inclusive,
            // so a shared edge such as 11.25 goes to the first branch that lists it (N). A
            // non-finite degree is NaN after the modulo and falls to the empty else.
            windDirection in 348.75..360.0 || windDirection in 0.0..11.25 -> "N"
            windDirection in 11.25..33.75 -> "NNE"
            windDirection in 33.75..56.25 -> "NE"
            windDirection in 56.25..78.75 -> "ENE"
            windDirection in 78.75..101.25 -> "E"
            windDirection in 101.25..123.75 -> "ESE"
            windDirection in 123.75..146.25 -> "SE"
            windDirection in 146.25..168.75 -> "SSE"
            windDirection in 168.75..191.25 -> "S"
            windDirection in 191.25..213.75 -> "SSW"
            windDirection in 213.75..236.25 -> "SW"
            windDirection in 236.25..258.75 -> "WSW"
            windDirection in 258.75..281.25 -> "W"
            windDirection in 281.25..303.75 -> "WNW"
            windDirection in 303.75..326.25 -> "NW"
            windDirection in 326.25..348.75 -> "NNW"
            else -> ""
        }
        return directionName
    }
}
