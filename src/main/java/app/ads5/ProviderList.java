/*
 * Gson response with primary and secondary lists of PageResponse on top of the BaseResponse
 * fields; the getters return the lists as parsed.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ProviderList extends BaseResponse {

    @SerializedName("pk")
    @NotNull
    private List<PageResponse> primaryList;

    @SerializedName("pl")
    @NotNull
    private List<PageResponse> secondaryList;

    public final List getPrimaryList() {
        return this.primaryList;
    }

    public final List getSecondaryList() {
        return this.secondaryList;
    }

    @Override
    public final String toString() {
        return "";
    }
}
