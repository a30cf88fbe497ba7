/*
 * Gson model of a config response whose short JSON keys map to five private fields; only the price
 * point config and the expiry are exposed, and toString always returns an empty string.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

public final class ConfigResponse3 {
    @SerializedName("c6bt")
    private int code;
    @SerializedName("knsr")
    private int count;
    @SerializedName("lj06")
    private PricePoint config;
    @SerializedName("u20r")
    private long expiry;
    @SerializedName("rayq")
    private int type;

    public final PricePoint getConfig() {
        return this.config;
    }

    public final long getExpiry() {
        return this.expiry;
    }

    @Override
    public final String toString() {
        return "";
    }
}
