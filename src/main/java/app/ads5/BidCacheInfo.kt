/*
 * Holds one cached bid entry whose nine private fields Gson serializes under one-letter keys, so a
 * property can be renamed without changing the stored JSON, but changing a key does. Callers fill
 * it through setters and alias setters that store into differently named fields, then query it
 * through status checks. Status 22 marks an entry ready, and readiness combined with session data
 * splits entries into full and partial ones. equals and hashCode use all nine fields, isValid
 * checks most of them before use, and toCacheRecord copies five fields into an AdRecord.
 */
package app.ads5

import app.analytics.HashHelper
import com.google.gson.annotations.SerializedName

class BidCacheInfo {
    @SerializedName("a")
    private var adId: String? = null
    @SerializedName("b")
    private var price = 0.0
    @SerializedName("c")
    private var sessionId: String? = null
    @SerializedName("d")
    private var placement: String? = null
    @SerializedName("e")
    private var network: String? = null
    @SerializedName("f")
    private var token: String? = null
    @SerializedName("g")
    private var createdTime: Long = 0
    @SerializedName("h")
    private var status = 0
    @SerializedName("i")
    private var level = 0

    fun getAdId(): String? = adId

    /**
     * Never null: a missing adId reads as an empty string, unlike getAdId, which returns the null.
     */
    val id: String get() = adId ?: ""
    val payload: String? get() = token
    val callbackData: String? get() = sessionId
    val tier: Int get() = level
    val timestamp: Long get() = createdTime
    /** A ready entry with server callback data gets a listener when restored; one without does not. */
    val isFullEntry: Boolean get() = isReady() && !sessionId.isNullOrEmpty()
    /**
     * The exact complement of isFullEntry among ready entries, so every status-22 entry is exactly
     * one of the two; a null and an empty sessionId both count as partial.
     */
    val isPartialEntry: Boolean get() = isReady() && sessionId.isNullOrEmpty()

    fun markReady() {
        status = 22
    }

    fun setPrice(price: Double) {
        this.price = price
    }

    fun setCreatedTime(createdTime: Long) {
        this.createdTime = createdTime
    }

    fun setAdId(adId: String?) {
        this.adId = adId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means only another BidCacheInfo can
        // match, and a null other fails here.
        if (javaClass != other?.javaClass) return false

        other as BidCacheInfo

        if (adId != other.adId) return false
        if (price != other.price) return false
        if (sessionId != other.sessionId) return false
        if (placement != other.placement) return false
        if (network != other.network) return false
        if (token != other.token) return false
        if (createdTime != other.createdTime) return false
        if (status != other.status) return false
        if (level != other.level) return false

        return true
    }

    fun fill(adId: String?, status: Int, level: Int) {
        this.adId = adId
        this.status = status
        this.level = level
    }

    /**
     * Stores the argument as level whatever its parameter is called; isValid needs it above zero.
     */
    fun setLevel(coinEarned: Int) {
        this.level = coinEarned
    }

    fun setToken(token: String?) {
        this.token = token
    }

    /**
     * These aliases write to other fields: payload to token, campaign to placement, creative to
     * network, advertiser to sessionId.
     */
    fun setPayload(payload: String?) = setToken(payload)

    fun setCampaignId(campaignId: String?) = setPlacement(campaignId)

    fun setCreativeId(creativeId: String?) = setNetwork(creativeId)

    fun setAdvertiserId(advertiserId: String?) = setSessionId(advertiserId)

    fun setCreateTime(time: Long) = setCreatedTime(time)

    /** The unit, network and level a cached bid belongs to. */
    fun setAdContext(adId: String?, status: Int, level: Int) = fill(adId, status, level)

    override fun hashCode(): Int {
        var result = adId?.hashCode() ?: 0
        result = 31 * result + price.hashCode()
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (placement?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        // createdTime is folded through HashHelper.combineHash, and status is then added without a
        // multiplier before level is mixed in.
        result = HashHelper.combineHash(31 * result, 31, createdTime)
        result += status
        result = 31 * result + level
        return result
    }

    fun setNetwork(network: String?) {
        this.network = network
    }

    fun setPlacement(placement: String?) {
        this.placement = placement
    }

    fun getSessionId(): String? = sessionId

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun getPrice(): Double = price

    fun getLevel(): Int = level

    fun getCreatedTime(): Long = createdTime

    // Cached entries expire after 24 hours.
    fun isExpired(): Boolean = System.currentTimeMillis() - createdTime > 86400000L

    fun hasErrorStatus(): Boolean = status == 11 || status == 6 || status == 14

    fun isReady(): Boolean = status == 22

    /**
     * Requires positive status and level, non-empty adId and sessionId, a price above zero and an
     * age of at most 24 hours; placement, network and token are not checked. An entry with price
     * 0.0 created a minute ago fails.
     */
    fun isValid(): Boolean = status > 0 && level > 0 && !adId.isNullOrEmpty() && !sessionId.isNullOrEmpty() && !(price <= 0.0) && !isExpired()

    /**
     * The copy crosses names: sessionId becomes the network name, placement the source name,
     * network the creative id and token the timestamp.
     */
    fun toCacheRecord(): AdRecord = AdRecord().apply {
        setPrice(this@BidCacheInfo.price)
        setNetworkName(this@BidCacheInfo.sessionId)
        setSourceName(this@BidCacheInfo.placement)
        setCreativeId(this@BidCacheInfo.network)
        setTimestamp(this@BidCacheInfo.token)
    }

    override fun toString(): String = ""
}
