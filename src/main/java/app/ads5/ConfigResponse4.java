/*
 * A Gson model of a config payload: a list of ConfigItem entries plus one ConfigSettings block,
 * with each field bound to a short JSON key. Several accessors are alternate names for the same
 * field. setItems and setHeaders are interchangeable, as are getItems and getHeaders, and
 * setSettings and setEntries. Inside the nested classes some setter pairs likewise write one
 * field, so whichever runs last wins. Every toString here returns an empty string, so logging
 * these objects shows nothing of their contents.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConfigResponse4 {

    @SerializedName("uf6m")
    private List<ConfigItem> items;

    @SerializedName("snnx")
    private ConfigSettings settings;

    public ConfigResponse4() {
    }

    /**
     * The int argument is ignored, so this builds the same empty object as the no-argument
     * constructor.
     */
    public ConfigResponse4(int i) {
    }

    public final List getItems() {
        return this.items;
    }

    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final void setSettings(ConfigSettings configSettings) {
        this.settings = configSettings;
    }

    /** The names the /dbid request is built with (EventLoader). */
    public final List getHeaders() {
        return this.items;
    }

    public final void setHeaders(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final void setEntries(ConfigSettings configSettings) {
        this.settings = configSettings;
    }

    @Override
    public final String toString() {
        return "";
    }

    /**
     * One entry of the items list. It has setters but no getters, so its values are read back only
     * through serialization.
     */
    public static final class ConfigItem {

        @SerializedName("aqw4")
        private int count;

        /**
         * Boxed so that an absent key leaves it null rather than 0; setEcpm always stores a
         * non-null value.
         */
        @SerializedName("tkfl")
        private Double ecpm;

        @SerializedName("ltut")
        private int limit;

        @SerializedName("y724")
        private String name;

        @SerializedName("py9d")
        private String key;

        @SerializedName("u20r")
        private long timestamp;

        @SerializedName("zbu4")
        @NotNull
        private String label = "";

        public ConfigItem() {
        }

        public final void setCount(int i) {
            this.count = i;
        }

        public final void setEcpm(double d) {
            this.ecpm = Double.valueOf(d);
        }

        public final void setKey(String str) {
            this.key = str;
        }

        public final void setLabel(String str) {
            this.label = str;
        }

        public final void setLimit(int i) {
            this.limit = i;
        }

        public final void setName(String str) {
            this.name = str;
        }

        public final void setTimestamp(long j) {
            this.timestamp = j;
        }

        /** The creative height (the width is limit). */
        public final void setOffset(int i) {
            // Writes count, the same field as setCount, so the later of the two calls decides the
            // value.
            this.count = i;
        }

        @Override
        public final String toString() {
            return "";
        }
    }

    /**
     * Device and request settings. The accessor pairs further down expose some of these fields
     * under a second name. For example, setScreenWidth(1080) followed by setLimit(720) makes
     * getScreenWidth return 720, because both setters write limit.
     */
    public static final class ConfigSettings {

        @SerializedName("aqw4")
        private int count;

        @SerializedName("j4gk")
        private int version;

        @SerializedName("qxmf")
        private String title;

        @SerializedName("yjci")
        private String label;

        @SerializedName("px5l")
        private String url;

        @SerializedName("pz4o")
        private String host;

        @SerializedName("fpus")
        private String appKey;

        @SerializedName("oxbd")
        private String bundleId;

        @SerializedName("yfuw")
        private String region;

        @SerializedName("vpq4")
        private String userId;

        @SerializedName("ltut")
        private int limit;

        @SerializedName("sf13")
        private long endTime;

        @SerializedName("v923")
        private long startTime;

        @SerializedName("q51g")
        private String extra;

        @SerializedName("gk4v")
        private String token;

        @SerializedName("vihs")
        private int flag;

        @SerializedName("b0py")
        private int mode;

        public ConfigSettings() {
        }

        /**
         * The int argument is ignored, so this is the same as the no-argument constructor.
         */
        public ConfigSettings(int i) {
        }

        public final void setAppKey(String str) {
            this.appKey = str;
        }

        public final void setBundleId(String str) {
            this.bundleId = str;
        }

        public final void setCount(int i) {
            this.count = i;
        }

        public final void setExtra(String str) {
            this.extra = str;
        }

        public final void setHost(String str) {
            this.host = str;
        }

        public final void setLimit(int i) {
            this.limit = i;
        }

        public final void setMode(int i) {
            this.mode = i;
        }

        public final void setRegion(String str) {
            this.region = str;
        }

        public final void setToken(String str) {
            this.token = str;
        }

        public final void setUrl(String str) {
            this.url = str;
        }

        public final void setUserId(String str) {
            this.userId = str;
        }

        public final void setVersion(int i) {
            this.version = i;
        }

        /**
         * Clears only flag; finish calls this and does nothing else.
         */
        public final void resetFlag() {
            this.flag = 0;
        }

        // The device values under the names EventLoader builds the request with; the keys are the
        // ones the signed "base" header uses for the same values (b0py SDK level, px5l operator ...).
        public final int getOsType() { return version; }
        public final void setOsType(int v) { version = v; }
        public final int getScreenWidth() { return limit; }
        public final void setScreenWidth(int v) { limit = v; }
        public final int getScreenHeight() { return count; }
        public final void setScreenHeight(int v) { count = v; }
        /**
         * Each pair here shares its field with a setter above: setRegion and setAddress both write
         * region, setUserId and setPackageName write userId, and setHost and setCountry write
         * host.
         */
        public final String getAddress() { return region; }
        public final void setAddress(String v) { region = v; }
        public final String getPackageName() { return userId; }
        public final void setPackageName(String v) { userId = v; }
        public final String getCountry() { return host; }
        public final void setCountry(String v) { host = v; }
        public final String getIsp() { return url; }
        public final void setIsp(String v) { url = v; }
        public final String getType() { return extra; }
        public final void setType(String v) { extra = v; }

        public final void finish() {
            resetFlag();
        }

        @Override
        public final String toString() {
            return "";
        }
    }
}
