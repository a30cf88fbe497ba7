/*
 * Transforms a Glide Resource according to the id fixed at construction. Id 0 returns the resource
 * unchanged. Any other id reads a ByteBuffer reached through the wrapped d_2 object and returns
 * its contents as a byte array wrapped in an A_2.
 */
package app.work.constraints;

import E1.A_2;

import I1.d_2;
import I1.i_2;

import R1.b_2;
import R1.c_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import v1.h;

import com.bumptech.glide.load.engine.Resource;

public final class BufferCopyTransformer implements Transformer2 {
    /**
     * The shared INSTANCE uses id 0, so it passes every resource through untouched.
     */
    public static final BufferCopyTransformer INSTANCE = new BufferCopyTransformer(0);

    public final int id;

    public BufferCopyTransformer(int id) {
        this.id = id;
    }

    // Case 0 passes the resource through; any other case turns it into a byte array resource.
    @Override
    public final Resource transform(Resource resource, h options) {
        byte[] bytes;
        switch (this.id) {
            case 0:
                return resource;
            default:
                // asReadOnlyBuffer gives a view with its own position and limit, so the reads
                // below leave the source buffer's position unchanged.
                ByteBuffer readOnlyBuffer = ((i_2) ((d_2) resource.get()).n.b).a.d.asReadOnlyBuffer();
                AtomicReference bufferRef = c_2.a;
                b_2 arrayView;
                if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
                    byte[] backingArray = readOnlyBuffer.array();
                    int arrayOffset = readOnlyBuffer.arrayOffset();
                    int limit = readOnlyBuffer.limit();
                    arrayView = new b_2(backingArray, arrayOffset, limit);
                } else {
                    arrayView = null;
                }
                if (arrayView == null || arrayView.a != 0 || ((byte[]) arrayView.c).length != arrayView.b) {
                    ByteBuffer copySource = readOnlyBuffer.asReadOnlyBuffer();
                    // Copies limit bytes starting at position 0, whatever the current position is.
                    // For example, a limit of 5 yields a 5-byte array holding indexes 0 to 4.
                    int copyLimit = copySource.limit();
                    byte[] copy = new byte[copyLimit];
                    ((Buffer) copySource).position(0);
                    copySource.get(copy);
                    bytes = copy;
                    return new A_2(bytes);
                }
                bytes = readOnlyBuffer.array();
                return new A_2(bytes);
        }
    }
}
