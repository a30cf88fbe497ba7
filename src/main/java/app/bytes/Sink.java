/*
 * Declares a closeable, flushable byte destination with a timeout, written through write2 from a
 * BucketKey and a byte count.
 */
package app.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    void close();

    void flush() throws IOException;

    GmsSource timeout();

    void write2(BucketKey bucketKey, long byteCount);
}
