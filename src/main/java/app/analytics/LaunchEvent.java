/*
 * Daily "launch" event that is due when at least 12 hours have passed since the last successful
 * send or the calendar day has changed. The last-send time is shared with InteractEvent, which
 * also writes it. A day change after an earlier send marks the event urgent through reinstall.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.Clock;
import data.KeyValueStore;

import java.util.Calendar;
import java.util.Random;

public final class LaunchEvent extends AnalyticsEvent {
    public static final int EVENT_ID;
    public String cachedName;
    public boolean reinstall;

    static {
        EVENT_ID = 0;
    }

    @Override
    public final JsonElement buildPayload(Context context) {
        JsonObject launch = new JsonObject();
        launch.addProperty("iq2p", "launch");
        AnalyticsEvent.addTimestamp(launch, Clock.now());
        return launch;
    }

    @Override
    public final boolean isSessionEvent() {
        long now = Clock.now();
        long lastReport = KeyValueStore.getLong("VZ6Bg8L2", 0L);
        long delta = Math.abs(now - lastReport);
        // On first run the stored time is 0, so this branch makes the event due and reinstall
        // stays false.
        if (delta >= 43200000L) {
            return true;
        }
        if (!TrackingUtils.isSameDay(now, lastReport)) {
            // Example: last send 22:00, now 07:00 next day gives 9 h, below 12 h but on a new day
            // with an earlier record, so reinstall and isUrgent become true.
            if (lastReport != 0L) {
                this.reinstall = true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onSent(boolean success) {
        if (success) {
            KeyValueStore.putLong("VZ6Bg8L2", Clock.now());
        }
    }

    @Override
    public final boolean isUrgent() {
        return reinstall;
    }

    @Override
    public final String getEventName() {
        if (cachedName == null) {
            long currentTime = Clock.now();
            Random random = TrackingUtils.random;
            Calendar cal = Calendar.getInstance();
            cal.setTimeZone(SdkSettings.instance.getTimeZone());
            // Cached like InteractEvent's name: the prefix plus the day key in the settings zone,
            // taken at the first call.
            cachedName = "Tv0V0Vpu" + TrackingUtils.dayKey(cal, currentTime);
        }
        return cachedName;
    }

    @Override
    public final int getEventId() {
        return 980;
    }
}
