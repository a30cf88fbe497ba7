// Stand-in for the TopOn/AnyThink SDK (com.anythink.sdk:core, not served): an obfuscated SDK class under the name the app calls: the web-template bridge; its two minified lambda bodies pass a message on.
package com.anythink.basead.webtemplet.a;

import com.anythink.basead.webtemplet.e_2;

public class c_2 {
    private String lastMessage;

    /** Passes the message to the callback. */
    public static void a(c_2 bridge, e_2 callback, String message) {
        if (callback != null) callback.a(message);
    }

    /** Records the message on the bridge, then passes it on. */
    public static void b(c_2 bridge, e_2 callback, String message) {
        if (bridge != null) bridge.lastMessage = message;
        a(bridge, callback, message);
    }
}
