/*
 * Builds one JSON event on a worker thread and hands it to ReportDispatcher.onResult with a null
 * second argument. The event gets a type marker chosen by isCustom, an optional session id, the
 * extras and a timestamp from AnalyticsEvent.addTimestamp. If building fails, nothing is passed
 * on.
 */
package app.report;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.analytics.AnalyticsEvent;

import java.util.Set;

public final class EventSendTask implements Runnable {
    public final ReportDispatcher service;
    public final boolean isCustom;
    public final String sessionId;
    public final JsonObject extras;
    public final long timestamp;

    public EventSendTask(ReportDispatcher service, boolean isCustom, String sessionId, JsonObject extras, long timestamp) {
        this.service = service;
        this.isCustom = isCustom;
        this.sessionId = sessionId;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String sessionId = this.sessionId;
        long timestamp = this.timestamp;
        ReportDispatcher service = this.service;
        // Throws NullPointerException here, outside the try, when service is null, before any work
        // is done.
        service.getClass();
        String eventType = this.isCustom ? "nclm" : "wca9";
        JsonObject eventData = null;
        try {
            eventData = new JsonObject();
            eventData.addProperty("iq2p", eventType);
            // A null or empty session id leaves the property out rather than storing an empty
            // value.
            if (!TextUtils.isEmpty(sessionId)) {
                eventData.addProperty("dpvt", sessionId);
            }
            JsonObject extras = this.extras;
            if (extras != null) {
                // Copy all extras except the "timestamp" key
                Set keys = extras.keySet();
                for (Object key : keys) {
                    String keyStr = (String) key;
                    // Empty keys and null values are dropped as well.
                    if (!TextUtils.isEmpty(keyStr) && !"timestamp".equals(keyStr)) {
                        JsonElement value = extras.get(keyStr);
                        if (value != null) {
                            eventData.add(keyStr, value);
                        }
                    }
                }
            }
            // Added after the extras, using the timestamp captured when the task was created.
            AnalyticsEvent.addTimestamp(eventData, timestamp);
        } catch (Throwable e) {
            e.printStackTrace();
            eventData = null;
        }
        if (eventData != null) {
            service.onResult(eventData, null);
        }
    }
}
