/*
 * "updateVersion" event with the fixed name "eid_version" and id 940. It is due on every check,
 * and onSent ignores the result, so nothing is persisted.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import data.Clock;

public final class VersionEvent extends AnalyticsEvent {
    @Override
    public final JsonElement buildPayload(Context context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("iq2p", "updateVersion");
        AnalyticsEvent.addTimestamp(jsonObject, Clock.now());
        return jsonObject;
    }

    @Override
    public final boolean isSessionEvent() {
        // Unlike the time-gated launch and interact events, no stored time is consulted.
        return true;
    }

    @Override
    public final String getEventName() {
        return "eid_version";
    }

    @Override
    public final int getEventId() {
        return 940;
    }

    @Override
    public final void onSent(boolean success) {
    }
}
