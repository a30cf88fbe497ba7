/*
 * Base for Gson-parsed responses such as AdResponse: short JSON keys map to private fields, and
 * the field initializers supply 0 or null when a key is absent. priority has no accessor here, so
 * only parsing sets it.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse {
    @SerializedName("pm")
    private int priority = 0;

    @SerializedName("pn")
    private List<Integer> adIds = null;

    @SerializedName("po")
    private long timestamp = 0L;

    @SerializedName("pp")
    private String requestId = null;

    @SerializedName("appId")
    private String appId = null;
    @SerializedName("unitId")
    private String unitId = null;
    @SerializedName("placement")
    private String placement = null;

    /** The network's app id, unit id and placement; null when the config has none. */
    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final String getPlacement() {
        return this.placement;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up through getAdIds.
     */
    public final void setAdIds(List adIds) {
        this.adIds = adIds;
    }

    public final List getAdIds() {
        return this.adIds;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Stays 0 when neither the JSON nor setTimestamp supplied a value.
     */
    public final long getTimestamp() {
        return this.timestamp;
    }
}
