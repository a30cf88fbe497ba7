/*
 * Declares a byte sink with an exposed buffer, whose write methods each return a BufferedSink so
 * calls can be chained, plus writeAll for draining a Source.
 */
package app.bytes;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BucketKey buffer();

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    long writeAll(Source source);

    BufferedSink writeByte(int b);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeUtf8(String str);
}
