/*
 * Rebuilds parcelables from a Parcel by kind code; only kind 2, VersionInfo2, is known, and any
 * other kind throws IllegalArgumentException.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import update.VersionInfo2

/** Parcelable.Creator of the parcelable picked by [kind]: 2 is [VersionInfo2]. */
@Suppress("UNCHECKED_CAST")
class IndexedCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // Mirrors VersionInfo2.writeToParcel: three flagged ints, then four strings.
        2 -> VersionInfo2(source.readFlaggedInt(), source.readFlaggedInt(), source.readFlaggedInt(),
            source.readString(), source.readString(), source.readString(), source.readString()) as T
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    override fun newArray(size: Int): Array<T?> = when (kind) {
        2 -> arrayOfNulls<VersionInfo2>(size) as Array<T?>
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    }

    /**
     * A marker int of 0 gives null with no further read; any other marker is followed by the
     * value, so the ints 1, 7 read as 7.
     */
    private fun Parcel.readFlaggedInt(): Int? = if (readInt() == 0) null else readInt()
}
