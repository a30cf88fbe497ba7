/*
 * Gson model of an ad config: an enabled flag that defaults to true, a count, and one nested entry
 * with a name and a timestamp; only the entry and its fields have getters.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AdConfig {

    @SerializedName("couf")
    private boolean enabled = true;

    @SerializedName("kl9m")
    private int count;

    @SerializedName("lj06")
    private ConfigEntry entry;

    public final ConfigEntry getEntry() {
        return entry;
    }

    public static final class ConfigEntry {

        @SerializedName("ffgi")
        @NotNull
        private final String name;

        @SerializedName("titg")
        private long timestamp;

        /**
         * Gson keeps this empty name when the JSON omits the key.
         */
        public ConfigEntry() {
            name = "";
        }

        public final String getName() {
            return name;
        }

        public final long getTimestamp() {
            return timestamp;
        }
    }
}
