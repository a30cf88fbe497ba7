/*
 * Holds an update description that Gson maps from snake_case keys and that is passed on as a
 * Parcelable. versionNumber gates every update through isVersionValid, force picks quiet or
 * prompted handling, and endVersion only matters when force is 3.
 */
package update

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import parcel.IndexedCreator

class VersionInfo2(@SerializedName("version_number")
                   private val versionNumber: Int?,
                   @SerializedName("end_version")
                   private val endVersion: Int?,
                   @SerializedName("force")
                   private val force: Int?,
                   @SerializedName("tips")
                   private val tips: String?,
                   @SerializedName("url")
                   private val url: String?,
                   @SerializedName("new_pkg")
                   private val newPkg: String?,
                   @SerializedName("new_cls")
                   private val newCls: String?) :
    Parcelable {
    // The version number packs major * 10000 + minor * 100 + patch.
    fun getVersionName(): String {
        // Example: 12345678 % 10000000 = 2345678, giving major 234, minor 56 and patch 78, so
        // digits above seven places are dropped; a null versionNumber returns an empty string.
        var versionName = ""
        versionNumber?.let {
            val patch = it % 10000000 % 10000 % 100
            val minor = it % 10000000 % 10000 / 100
            val major = it % 10000000 / 10000
            versionName = "$major.$minor.$patch"
        }
        return versionName
    }

    @JvmField
    var extra: Any? = null

    fun canUpdate(quiet: Boolean): Boolean {
        // A null force counts as 0. A force of 2 or more allows an update in any mode, but force 1
        // only when quiet is true.
        return (isVersionValid()
                && ((quiet && (force ?: 0) >= 1)
                || (force ?: 0) >= 2))
    }

    fun shouldShowPrompt(): Boolean {
        // 998 returns true here while isSilent is also true for it; force 3 needs a non-null
        // endVersion above the threshold that isVersionValid uses.
        return when (force) {
            4, 998 -> true
            3 -> run {
                val endV = endVersion ?: return false
                return 10010101 < endV
            }
            else -> false
        }
    }

    fun getTips(): String? {
        return tips
    }

    fun getUrl(): String? {
        return url
    }

    fun getNewPkg(): String? {
        return newPkg
    }

    fun getNewCls(): String? {
        return newCls
    }

    fun isVersionValid(): Boolean {
        return (versionNumber ?: 0) > 10010101
    }

    fun isMaxVersion(): Boolean {
        return versionNumber != null && versionNumber == Int.MAX_VALUE
    }

    fun isSilent(): Boolean {
        return force != null && (force == 998 || force == 999)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Int is written as a 0/1 flag, followed by its value only when present, and
     * then the strings in this order; extra is not written, so it is lost across a parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (versionNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(versionNumber)
        }
        if (endVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endVersion)
        }

        if (force == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(force)
        }
        dest.writeString(tips)
        dest.writeString(url)
        dest.writeString(newPkg)
        dest.writeString(newCls)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionInfo2> = IndexedCreator(2)
    }
}
