package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills these fields from short JSON keys. Only the placement list has a getter, and it stays
 * null when the JSON lacks its key.
 */
public final class AdPlacementConfig {
    @SerializedName("kr6v")
    private int retryCount;

    @SerializedName("couf")
    private int priority;

    @SerializedName("mzyu")
    private List<PlacementConfig> placements;


    public final List<PlacementConfig> getPlacements() {
        return this.placements;
    }

    @Override
    public final String toString() {
        return "";
    }
}
