/*
 * Builds a one-time registration payload: a JSON array holding a register event, the install
 * payload from InstallEvent and a launch event, each stamped through addTimestamp with
 * Clock.now(). A successful send stores the current time under KEY_REGISTERED in KeyValueStore.
 * checkRegistered reads that value back and caches true in a volatile static, so later checks skip
 * the store. isSessionEvent is true only until registration is recorded.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.Clock;
import data.KeyValueStore;

public final class AppLaunchEvent extends AnalyticsEvent {

    /**
     * Any positive long stored under this key counts as registered.
     */
    private static final String KEY_REGISTERED = "mYYY69TD";
    public static volatile boolean registered;

    /**
     * Once true, the flag is never cleared here; a false result rereads the store on every call.
     */
    public static boolean checkRegistered() {
        if (registered) return true;
        registered = KeyValueStore.getLong(KEY_REGISTERED, 0L) > 0L;
        return registered;
    }

    /** True once a launch event has been sent (see checkRegistered). */
    public static boolean hasLaunched() {
        return checkRegistered();
    }

    @Override
    public final boolean isSessionEvent() {
        return !checkRegistered();
    }

    @Override
    public final JsonElement buildPayload(Context context) {
        JsonArray array = new JsonArray();
        // If a step throws, the array keeps the entries added before the failure and may be empty.
        try {
            // Register event
            JsonObject reg = new JsonObject();
            reg.addProperty("iq2p", "register");
            reg.addProperty("b4xe", -1);
            addTimestamp(reg, Clock.now());
            array.add(reg);

            // Install payload
            array.add(InstallEvent.buildInstallPayload(context));

            // Launch event
            JsonObject launch = new JsonObject();
            launch.addProperty("iq2p", "launch");
            addTimestamp(launch, Clock.now());
            array.add(launch);
        } catch (Throwable ignored) {
        }
        return array;
    }

    @Override
    public final void onSent(boolean ok) {
        if (ok) {
            // The stored time only needs to be positive for checkRegistered; a failed send stores
            // nothing, so the event keeps reporting itself as a session event.
            KeyValueStore.putLong(KEY_REGISTERED, System.currentTimeMillis());
        }
    }

    @Override
    public final String getEventName() {
        return "kedipJBP";
    }

    @Override
    public final int getEventId() {
        return 1000;
    }
}
