/*
 * Gson model of a config response that extends BaseResponse, with two PageResponse lists and one
 * list of object lists stored under short JSON keys. The getters return the stored lists
 * themselves, and toString returns an empty string.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdConfig2 extends BaseResponse {

    @SerializedName("pk")
    @NotNull
    private List<PageResponse> primaryItems;

    @SerializedName("pl")
    @NotNull
    private List<PageResponse> secondaryItems;

    @SerializedName("pj")
    @NotNull
    private List<List<Object>> groupLists;

    public final List getPrimaryItems() {
        return this.primaryItems;
    }
    public final List getSecondaryItems() {
        return this.secondaryItems;
    }
    public final List getGroupLists() {
        return this.groupLists;
    }
    @Override
    public final String toString() {
        return "";
    }
}
