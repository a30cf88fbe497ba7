/*
 * Declares a buffered byte source that can also serve as an InputStream, read everything as bytes,
 * a ByteString or text, request a byte count, and select among ByteStringList options.
 */
package app.bytes;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    BucketKey buffer();

    InputStream inputStream();

    byte[] readByteArray();

    ByteString readByteString() throws EOFException;

    long readAll(BucketKey bucketKey);

    String readString(Charset charset);

    boolean request(long byteCount);

    int select(ByteStringList byteStringList);
}
