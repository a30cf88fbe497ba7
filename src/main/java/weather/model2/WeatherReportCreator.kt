/*
 * Rebuilds a WeatherReport from a Parcel field by field. Each nullable object or number is
 * preceded by an int flag, and a nonzero flag means a value follows. A null city name or
 * description becomes an empty string, and booleans arrive as ints. Kotlin evaluates named
 * arguments in the order they are written, so the order of these arguments is the parcel layout.
 */
package weather.model2

import android.os.Parcel
import android.os.Parcelable
import app.weather.model2.CurrentWeather
import app.weather.model2.TempRange

/** Reads a [WeatherReport] in the order its writeToParcel writes it. */
class WeatherReportCreator : Parcelable.Creator<WeatherReport> {
    override fun createFromParcel(source: Parcel): WeatherReport = WeatherReport(
        time = source.readLong(),
        cityName = source.readString().orEmpty(),
        isNight = source.readInt() != 0,
        condition = if (source.readInt() != 0) CurrentWeather(source) else null,
        weatherDesc = source.readString().orEmpty(),
        source = if (source.readInt() != 0) TempRange(source) else null,
        iconCode = source.readString(),
        forecast = if (source.readInt() != 0) CurrentWeather(source) else null,
        optionalCount = if (source.readInt() != 0) source.readInt() else null,
        optionalValue = if (source.readInt() != 0) source.readDouble() else null,
        lowTemp = source.readInt(),
        highTemp = source.readInt(),
        hasAlert = source.readInt() != 0,
        isCached = source.readInt() != 0,
    )

    override fun newArray(size: Int): Array<WeatherReport?> = arrayOfNulls(size)
}
