package app.model2

import app.di.ExprUtils
import com.google.gson.annotations.SerializedName

class Earthquake {
    @SerializedName("id")
    @JvmField var id: String? = null
    @SerializedName("brief")
    @JvmField var brief: String? = null
    @SerializedName("mag")
    private var mag: Double? = null
    @SerializedName("time")
    @JvmField var time: Long? = null
    @SerializedName("lat")
    @JvmField var lat: Double? = null
    @SerializedName("lon")
    @JvmField var lon: Double? = null
    @SerializedName("depth")
    @JvmField var depth: Double? = null

    fun getDepth(): Double? {
        return depth
    }

    fun getId(): String? {
        return id
    }

    fun getLat(): Double? {
        return lat
    }

    /**
     * @return Location as latitude N/S followed by longitude E/W
     */
    fun formatLocation(): String {
        val la = lat ?: 0.0
        val lo = lon ?: 0.0
        // Null coordinates count as 0.0. Zero is not above zero, so the equator prints as S and
        // the prime meridian as W.
        val latS = if (la>0) "${ExprUtils.roundTo(la, 2)}°N  " else "${ExprUtils.roundTo(-la, 2)}°S  "
        // A negative value is negated and tagged W, so the text never shows a minus sign.
        val lonS = if (lo>0) "${ExprUtils.roundTo(lo, 2)}°E" else "${ExprUtils.roundTo(-lo, 2)}°W"
        return latS+lonS
    }

    fun getLon(): Double? {
        return lon
    }

    fun getMagnitude(): Double {
        // A missing magnitude reads as 0.0, and a present one goes through roundTo.
        return mag?.let { ExprUtils.roundTo(it, 1) } ?: 0.0
    }

    /** The magnitude as shown (rounded, 0.0 when missing). */
    val magnitude: Double @JvmName("magnitude") get() = getMagnitude()

    fun getTime(): Long? {
        return time
    }

    fun getBrief(): String? {
        return brief
    }

    /**
     * Compares the raw stored mag, not the rounded getMagnitude value, so two quakes with the same
     * display magnitude can still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Earthquake) return false
        if (id != other.id) return false
        if (brief != other.brief) return false
        if (mag != other.mag) return false
        if (time != other.time) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (depth != other.depth) return false
        return true
    }

    /**
     * Uses the same seven fields as equals, so equal objects hash alike. A null field adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (brief?.hashCode() ?: 0)
        result = 31 * result + (mag?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lon?.hashCode() ?: 0)
        result = 31 * result + (depth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Depth comes before time here, unlike the field order.
        return "($id, $brief, $mag, $depth, $time, $lat, $lon)"
    }

}
