/*
 * Gson envelope for an API reply: a numeric code, a success flag, message and detail strings, and
 * the payload parsed as AdPlacementConfig. Only the payload has a getter.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("lj06")
    private AdPlacementConfig data;

    @SerializedName("hefy")
    private String detail;

    @SerializedName("couf")
    private boolean success;

    @SerializedName("cx5r")
    private String message;

    public final AdPlacementConfig getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        return "";
    }
}
