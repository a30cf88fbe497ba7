/*
 * Gson model for one config entry, with short JSON keys mapped to readable fields. Setters fill
 * the sample ids, token and timestamp.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigPayload {

    /**
     * Left null when the key is missing from the JSON.
     */
    @SerializedName("sk65")
    private List<Integer> sampleIds = null;

    /**
     * getType and getMaxRetry both read this one field, so they always return the same value.
     */
    @SerializedName("bfi4")
    private final Integer maxRetry = null;

    @SerializedName("xnzx")
    private String token = null;

    /**
     * Stays 0 when the key is absent, because the field initializer has already run.
     */
    @SerializedName("titg")
    private long timestamp = 0;

    public final List<Integer> getSampleIds() {
        return this.sampleIds;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final void setSampleIds(List list) {
        this.sampleIds = list;
    }

    /** The network code ("bfi4") the payload is for. */
    public final Integer getType() {
        return this.maxRetry;
    }

    public final Integer getMaxRetry() {
        return this.maxRetry;
    }

    public final String getToken() {
        return this.token;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String toString() {
        // Returns empty text, so logs never show field values.
        return "";
    }
}
