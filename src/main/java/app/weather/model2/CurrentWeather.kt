package app.weather.model2

import android.os.Parcel
import android.os.Parcelable

/** One measured value with the unit text it came in (e.g. 25.0 and "C"); null when not reported. */
data class CurrentWeather(val value: Double?, val unit: String) : Parcelable {
    constructor(source: Parcel) : this(source.readValue(Double::class.java.classLoader) as Double?, source.readString().orEmpty())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(value)
        dest.writeString(unit)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentWeather> = object : Parcelable.Creator<CurrentWeather> {
            override fun createFromParcel(source: Parcel): CurrentWeather = CurrentWeather(source)
            override fun newArray(size: Int): Array<CurrentWeather?> = arrayOfNulls(size)
        }
    }
}
