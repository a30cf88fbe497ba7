// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls: the response of a network call (success, code, message, body).
package com.bytedance.sdk.component.MY.IlO;

import java.io.Closeable;

public class bWL implements Closeable {
    private final int code;
    private final String message;
    private final ea body;

    public bWL(int code, String message, ea body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /** Whether the call succeeded (a 2xx code). */
    public boolean tV() { return code >= 200 && code < 300; }

    public int EO() { return code; }

    public String Cc() { return message; }

    public ea vCE() { return body; }

    @Override
    public void close() {
        if (body != null) body.close();
    }
}
