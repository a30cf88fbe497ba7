// Stand-in for firebase-sessions' EventGDTLogger (firebase-sessions is not in the build).
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public final class EventGDTLogger {
    /** The SDK's minified transformer body (encode): the event as UTF-8 JSON bytes. */
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return event.toString().getBytes(StandardCharsets.UTF_8);
    }
}
