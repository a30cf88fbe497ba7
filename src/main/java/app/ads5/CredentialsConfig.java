/*
 * Gson model for a pair of credential strings read from keys "pa" and "pb"; toString returns empty
 * text.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class CredentialsConfig {

    @SerializedName("pa")
    @NotNull
    private String appKey;

    @SerializedName("pb")
    @NotNull
    private String secretKey;

    public final String getAppKey() {
        return this.appKey;
    }

    public final String getSecretKey() {
        return this.secretKey;
    }

    @Override
    public final String toString() {
        return "";
    }
}
