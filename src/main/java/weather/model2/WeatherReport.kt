/*
 * Carries one city's weather snapshot and writes it to a Parcel for passing between Android
 * components. CREATOR rebuilds it through WeatherReportCreator. The properties after the
 * constructor are read-only aliases that return constructor values under other names, so both sets
 * of names share one storage and one parcel layout.
 */
package weather.model2

import android.os.Parcel
import android.os.Parcelable
import app.weather.model2.CurrentWeather
import app.weather.model2.TempRange


class WeatherReport(
    val time: Long,
    val cityName: String,
    val isNight: Boolean,
    val condition: CurrentWeather?,
    val weatherDesc: String,
    val source: TempRange?,
    val iconCode: String?,
    val forecast: CurrentWeather?,
    val optionalCount: Int?,
    val optionalValue: Double?,
    val lowTemp: Int,
    val highTemp: Int,
    val hasAlert: Boolean,
    val isCached: Boolean
): Parcelable {
    // The positions under the names the fixed-time push fills and reads them by.
    val cityId: Long get() = time
    val isLocation: Boolean get() = isNight
    val temperature: CurrentWeather? get() = condition
    val description: String get() = weatherDesc
    val dailyTemperature: TempRange? get() = source
    val precipitation: CurrentWeather? get() = forecast
    val tempDiff: Int? get() = optionalCount
    val precipitationChance: Double? get() = optionalValue
    /**
     * A value read as aqi must be passed in the lowTemp position, and warningCount in the highTemp
     * position.
     */
    val aqi: Int get() = lowTemp
    val warningCount: Int get() = highTemp
    val isDay: Boolean get() = hasAlert
    val isToday: Boolean get() = isCached

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherReport> = WeatherReportCreator()
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and reading must follow the same order and types or
     * every later field shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
        dest.writeString(cityName)
        dest.writeInt(if (isNight) 1 else 0)
        // Nullable objects and numbers are preceded by a 1 or 0 presence flag, e.g. optionalCount
        // 5 writes 1 then 5, and null writes only 0.
        if (condition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            condition.writeToParcel(dest, flags)
        }
        dest.writeString(weatherDesc)
        if (source == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            source.writeToParcel(dest, flags)
        }
        // iconCode needs no flag because writeString accepts null.
        dest.writeString(iconCode)
        if (forecast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            forecast.writeToParcel(dest, flags)
        }
        if (optionalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(optionalCount)
        }
        if (optionalValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(optionalValue)
        }
        dest.writeInt(lowTemp)
        dest.writeInt(highTemp)
        dest.writeInt(if (hasAlert) 1 else 0)
        dest.writeInt(if (isCached) 1 else 0)
    }
}
