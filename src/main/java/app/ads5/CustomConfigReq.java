/*
 * An immutable request body holding one update time, which Gson serializes under a short key.
 * Equality and the hash depend only on that value, so two requests with the same time compare
 * equal and hash alike.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

public final class CustomConfigReq {

    @SerializedName("titg")
    private final long updateTime;

    public CustomConfigReq(long j) {
        this.updateTime = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CustomConfigReq) && this.updateTime == ((CustomConfigReq) obj).updateTime;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.updateTime);
    }

    @Override
    public final String toString() {
        return new StringBuilder("CustomConfigReq(updateTime=").append(this.updateTime).append(')').toString();
    }
}
