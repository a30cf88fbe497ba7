/*
 * Holds a day's low and high temperature as two CurrentWeather values and carries them across
 * Android parcels, with CREATOR rebuilding a range from a parcel.
 */
package app.weather.model2

import android.os.Parcel
import android.os.Parcelable

/** A day's lowest and highest temperature. */
data class TempRange(val min: CurrentWeather, val max: CurrentWeather) : Parcelable {
    val minTemp: CurrentWeather get() = min
    val maxTemp: CurrentWeather get() = max

    /**
     * Reads min and then max, the same order writeToParcel writes them, so the two sides must
     * change together or low and high swap.
     */
    constructor(source: Parcel) : this(CurrentWeather(source), CurrentWeather(source))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        min.writeToParcel(dest, flags)
        max.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TempRange> = object : Parcelable.Creator<TempRange> {
            override fun createFromParcel(source: Parcel): TempRange = TempRange(source)
            override fun newArray(size: Int): Array<TempRange?> = arrayOfNulls(size)
        }
    }
}
