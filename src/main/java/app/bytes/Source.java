/*
 * Declares a closeable byte source read into a BucketKey by byte count, with a timeout.
 */
package app.bytes;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(BucketKey bucketKey, long byteCount);

    GmsSource timeout();
}
