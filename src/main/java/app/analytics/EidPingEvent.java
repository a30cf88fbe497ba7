/*
 * Sends a caller-supplied JSON object as an event and stamps it with Clock.now() under "timestamp"
 * each time the payload is built. The event name is made unique per instance by adding the time of
 * its first request.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.Clock;

public final class EidPingEvent extends AnalyticsEvent {

    public static final int DEFAULT_VALUE = 0;

    public JsonObject extras;
    public String eventName;

    @Override
    public final JsonElement buildPayload(Context ctx) {
        // When extras is unset, the payload is null.
        if (extras != null) {
            extras.addProperty("timestamp", Clock.now());
        }
        return extras;
    }

    @Override
    public final String getEventName() {
        // The name is fixed on the first call, so later calls return the same value.
        if (eventName == null) {
            eventName = "eid_ping_back_v2_" + Clock.now();
        }
        return eventName;
    }

    @Override
    public final int getEventId() {
        return 930;
    }

    @Override
    public final void onSent(boolean ok) {
    }
}
