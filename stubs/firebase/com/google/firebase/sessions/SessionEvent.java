// Stand-in for firebase-sessions' SessionEvent (firebase-sessions is not in the build).
package com.google.firebase.sessions;

import org.json.JSONObject;

/** One session event; its fields as the JSON object the SDK's encoder writes. */
public final class SessionEvent {
    public final JSONObject fields;

    public SessionEvent(JSONObject fields) {
        this.fields = fields;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
