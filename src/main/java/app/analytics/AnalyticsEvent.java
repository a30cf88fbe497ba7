/*
 * Base type for queued analytics events: each subclass supplies an id, a name, a JSON payload, a
 * check of whether it is due, and a hook for the send result.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AnalyticsEvent {
    public JsonElement payload;
    public static final CopyOnWriteArraySet registry = new CopyOnWriteArraySet();

    /**
     * The base answer is true only for EidPingEvent; the other subclasses override it with their
     * own time checks.
     */
    public boolean isSessionEvent() {
        return this instanceof EidPingEvent;
    }

    public boolean isUrgent() {
        return false;
    }

    public static void addTimestamp(JsonObject destination, long timestamp) {
        // Every payload gets a fresh random token under "ujfh" next to its timestamp.
        destination.addProperty("ujfh", TrackingUtils.randomToken());
        destination.addProperty("timestamp", timestamp);
    }

    public abstract int getEventId();

    public abstract String getEventName();

    public abstract JsonElement buildPayload(Context context);

    public abstract void onSent(boolean success);
}
