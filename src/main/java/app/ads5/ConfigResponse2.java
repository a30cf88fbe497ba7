/*
 * Gson wrapper that holds the list of ConfigPayload entries under the key "lvhv".
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ConfigResponse2 {

    @SerializedName("lvhv")
    private final List<ConfigPayload> items;

    public ConfigResponse2(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final List<ConfigPayload> getItems() {
        return this.items;
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * With this constructor items is null, so getItems can return null when the key is absent.
     */
    public ConfigResponse2() {
        this.items = null;
    }
}
