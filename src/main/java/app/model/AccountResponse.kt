/*
 * Holds a Gson-parsed account reply with a VIP flag and a user id; only deserialization sets them,
 * and equals, hashCode and toString use exactly these two fields.
 */
package app.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lorlerio.dailyalert.http.typeadapter.IntBooleanTypeAdapter

class AccountResponse {
    /**
     * Decoded through IntBooleanTypeAdapter; outside code reads it only via isVip.
     */
    @JsonAdapter(IntBooleanTypeAdapter::class)
    @SerializedName("vip") private var vip: Boolean = false

    @SerializedName("user_id") var userId: Long = 0
        private set

    val isVip: Boolean get() = vip

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountResponse) return false
        if (vip != other.vip) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        var h = vip.hashCode()
        // The 31-multiplier mix gives equal objects equal hashes.
        h = 31 * h + userId.hashCode()
        return h
    }

    override fun toString(): String = "AccountResponse(isVip=$vip, id=$userId)"
}
