// Stand-in for the Vungle SDK (com.vungle:vungle-ads, not served): remembers ads shown but not yet closed.
package com.vungle.ads.internal.session;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UnclosedAdDetector {
    private final Set<String> unclosed = ConcurrentHashMap.newKeySet();

    public void add(String eventId) { unclosed.add(eventId); }

    /** The SDK's minified lambda body: the ad with this event id was closed. */
    public static void a(UnclosedAdDetector detector, String eventId) {
        if (eventId != null) detector.unclosed.remove(eventId);
    }
}
