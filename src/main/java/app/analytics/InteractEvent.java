/*
 * Daily interaction event whose due check sets launched, which buildPayload then reads, so
 * isSessionEvent must run before buildPayload. The payload is an array holding an
 * "interact_launch" entry and, when launched, a "launch" entry backed by a lazily created
 * LaunchEvent. After a successful send, onSent stores the send time. If a launch entry was
 * included, it also stores LaunchEvent's last-report time, so LaunchEvent itself is not due again
 * soon after.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ads.mediator.InterstitialAdHandler;
import data.Clock;
import data.KeyValueStore;

import java.util.Calendar;
import java.util.Random;

public final class InteractEvent extends AnalyticsEvent {
    public static final int MODE;
    public boolean launched;
    public LaunchEvent launchEvent;
    public String cachedName;

    static {
        MODE = 0;
    }

    @Override
    public final JsonElement buildPayload(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject interact = new JsonObject();
            interact.addProperty("iq2p", "interact_launch");
            AnalyticsEvent.addTimestamp(interact, Clock.now());
            jsonArray.add(interact);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (launched) {
            try {
                // The LaunchEvent is created once per instance; with ads disabled it stays null,
                // so neither the launch entry nor LaunchEvent's report time is written.
                if (launchEvent == null) {
                    if (InterstitialAdHandler.disabled) {
                        launchEvent = null;
                    } else {
                        LaunchEvent launchEvent = new LaunchEvent();
                        launchEvent.reinstall = false;
                        this.launchEvent = launchEvent;
                    }
                }
                if (launchEvent != null) {
                    JsonObject launch = new JsonObject();
                    launch.addProperty("iq2p", "launch");
                    AnalyticsEvent.addTimestamp(launch, Clock.now());
                    jsonArray.add(launch);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    @Override
    public final String getEventName() {
        if (cachedName == null) {
            long currentTime = Clock.now();
            Random random = TrackingUtils.random;
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(SdkSettings.instance.getTimeZone());
            // The name is fixed by the day of the first call in the GMT-5 settings zone and
            // cached, so it does not change if the event crosses midnight.
            cachedName = "hTM8ixf_" + TrackingUtils.dayKey(cal, currentTime);
        }
        return cachedName;
    }

    @Override
    public final boolean isSessionEvent() {
        long now = System.currentTimeMillis();
        long lastReport = KeyValueStore.getLong("EGxlJ4IJ", 0L);
        long delta = Math.abs(now - lastReport);
        boolean sameDay = TrackingUtils.isSameDay(now, lastReport);
        // report at most every four hours; a new day also adds a launch entry
        if (delta >= 14400000L) {
            launched = !sameDay;
            return true;
        }
        if (!sameDay) {
            launched = true;
            return true;
        }
        return false;
    }

    @Override
    public final void onSent(boolean success) {
        if (success) {
            KeyValueStore.putLong("EGxlJ4IJ", System.currentTimeMillis());
            if (launchEvent != null) {
                // Written with Clock.now because LaunchEvent reads this key with Clock.now.
                KeyValueStore.putLong("VZ6Bg8L2", Clock.now());
            }
        }
    }

    @Override
    public final int getEventId() {
        return 950;
    }
}
