/*
 * Gson-mapped page result: the JSON key "pc" fills pageCount and "pd" fills the list of PageEntry
 * items. The fields are only set by deserialization, and toString returns an empty string.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PageResponse {

    @SerializedName("pc")
    private int pageCount;

    @SerializedName("pd")
    @NotNull
    private List<PageEntry> pages;

    public final List getPages() {
        return this.pages;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    @Override
    public final String toString() {
        return "";
    }
}
