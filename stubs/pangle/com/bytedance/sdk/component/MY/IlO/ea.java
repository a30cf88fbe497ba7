// Stand-in for an obfuscated class inside the Pangle SDK (not served), under the name the app calls: the body of a network response (length, stream).
package com.bytedance.sdk.component.MY.IlO;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class ea implements Closeable {
    private final long length;
    private final InputStream stream;

    public ea(long length, InputStream stream) {
        this.length = length;
        this.stream = stream;
    }

    public long IlO() { return length; }

    public InputStream EO() { return stream; }

    @Override
    public void close() {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
