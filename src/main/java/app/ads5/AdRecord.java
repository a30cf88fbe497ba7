/*
 * Gson-mapped record of one ad result stored under short JSON keys: request id, source and network
 * names, price, timestamp, creative id and session id. requestId and sessionId have no accessors
 * here, so Gson fills them. toString returns an empty string.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

public final class AdRecord {

    @SerializedName("wr31")
    private String requestId;

    @SerializedName("iwds")
    private String sourceName;

    @SerializedName("a4na")
    private String networkName;

    @SerializedName("kmvy")
    private double price;

    @SerializedName("now5")
    private String timestamp;

    @SerializedName("nqjm")
    private String creativeId;

    @SerializedName("g3ab")
    private String sessionId;

    public AdRecord() {
    }

    public final String getTimestamp() {
        return this.timestamp;
    }
    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getCreativeId() {
        return this.creativeId;
    }
    public final void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public final String getSourceName() {
        return this.sourceName;
    }
    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final String getNetworkName() {
        return this.networkName;
    }
    public final void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public final double getPrice() {
        return this.price;
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * The int argument is ignored; this builds the same empty record as the no-argument
     * constructor.
     */
    public AdRecord(int ignored) {
    }
}
