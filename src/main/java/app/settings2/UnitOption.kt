/*
 * Pairs a unit type's display name with its integer value. It is Parcelable, so it can be passed
 * to another activity as an intent extra.
 */
package app.settings2

import android.os.Parcel
import android.os.Parcelable

data class UnitOption(val name: String, val value: Int) : Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UnitOption> =
            object : Parcelable.Creator<UnitOption> {
                // This reads in the same order writeToParcel writes, name then value, so
                // reordering either side breaks decoding; a null name throws here.
                override fun createFromParcel(source: Parcel) = UnitOption(source.readString()!!, source.readInt())
                override fun newArray(size: Int) = arrayOfNulls<UnitOption>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "($name)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(value)
    }
}
