/*
 * Gson model holding a ConfigResponse2 settings object, a version and an enabled flag that stays
 * true when its key is absent.
 */
package app.ads5;

import com.google.gson.annotations.SerializedName;

public final class RemoteConfig {

    @SerializedName("lj06")
    private ConfigResponse2 settings = null;

    @SerializedName("kl9m")
    private int version = 0;

    @SerializedName("couf")
    private boolean enabled = true;

    public final ConfigResponse2 getSettings() {
        return this.settings;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
