/*
 * Presents an array of ByteString segments as a fixed-size, random-access list; contains, indexOf
 * and lastIndexOf answer not found for any non-ByteString argument before using the base list
 * search.
 */
package app.bytes;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class ByteStringList extends AbstractList implements RandomAccess {
    public static final int ZERO = 0;
    public final ByteString[] segments;
    public final int[] offsets;

    public ByteStringList(ByteString[] segments, int[] offsets) {
        this.segments = segments;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int i) {
        // Reads straight from the array, so an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.segments[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }

    @Override
    public final int getSize() {
        // Size counts segments only; the offsets array plays no part in it.
        return this.segments.length;
    }
}
