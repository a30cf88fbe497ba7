/*
 * Holds an ordered, non-empty set of vertex attributes and works out where each one sits inside
 * one interleaved vertex. The constructor copies the argument array, then calculateOffsets writes
 * a running byte offset into each attribute and returns the total stride. Equality is positional,
 * via isEquivalent. Iteration goes through a cached ArrayIterable whose two iterators are handed
 * out alternately, which avoids an allocation per loop but rules out nested loops over the same
 * instance.
 */
package weather.effect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class VertexAttributes implements Iterable<VertexAttribute>
{
    /**
     * the attributes
     */
    public final VertexAttribute[] attributes;
    /**
     * the size of a single vertex in bytes
     */
    public final int vertexSize;

    /**
     * Constructor, sets the {@link VertexAttribute}s.
     */
    public VertexAttributes(final VertexAttribute... attributes)
    {
        if (attributes.length == 0)
            throw new IllegalArgumentException("attributes must be >= 1");

        // Only the array is copied; the VertexAttribute objects are shared with the caller, so the
        // offsets written below land in those same objects.
        final VertexAttribute[] list = new VertexAttribute[attributes.length];
        for (int i = 0; i < attributes.length; i++)
            list[i] = attributes[i];
        this.attributes = list;

        this.vertexSize = calculateOffsets();
    }

    /**
     * Precalculates the offsets for the attributes and calculates the size of
     * a single vertex in bytes.
     */
    public final int calculateOffsets()
    {
        int count = 0;
        // Offsets accumulate in declaration order: attributes of 12, 4 and 8 bytes get offsets 0,
        // 12 and 16, and 24 is returned as vertexSize.
        for (int i = 0; i < attributes.length; i++)
        {
            final VertexAttribute attribute = attributes[i];
            {
                attribute.offset = count;
            }
            count += attribute.getSizeInBytes();
        }

        return count;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this)
            return true;

        if (!(obj instanceof VertexAttributes))
            return false;
        final VertexAttributes other = (VertexAttributes) obj;

        // Order matters, so the same attributes in a different order are not equal.
        if (attributes.length != other.attributes.length)
            return false;

        for (int i = 0; i < attributes.length; i++)
        {
            if (!attributes[i].isEquivalent(other.attributes[i]))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 61;
        // Accumulates in a long, then folds the high 32 bits into the low ones before truncating
        // to int.
        long result = attributes.length * prime;
        for (int i = 0; i < attributes.length; i++)
        {
            result = prime * result + attributes[i].hashCode();
        }
        return (int) (result ^ (result >> 32));
    }

    public ArrayIterable<VertexAttribute> iterable;

    /**
     * @return {@link Iterator} for the {@link VertexAttribute} instances.
     */
    @Override
    public Iterator<VertexAttribute> iterator()
    {
        // The iterable is created on first use and then reused, so every caller shares its two
        // iterators.
        if (iterable == null)
        {
            iterable = new ArrayIterable<VertexAttribute>(attributes);
        }
        return iterable.iterator();
    }

    /**
     * @return number of attributes.
     */
    public int size()
    {
        return attributes.length;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < attributes.length; i++)
        {
            builder.append("(");
            builder.append(attributes[i].alias);
            builder.append(", ");
            builder.append(attributes[i].usage);
            builder.append(", ");
            builder.append(attributes[i].offset);
            builder.append(")\n");
        }
        builder.append("]");
        return builder.toString();
    }

    public VertexAttribute getAttribute(final int index)
    {
        return attributes[index];
    }

    public static class ArrayIterable<T> implements Iterable<T>
    {
        public final T[] array;
        public ArrayIterator<T> iterator1, iterator2;

        public ArrayIterable(T[] array)
        {
            this.array = array;
        }

        @Override
        public Iterator<T> iterator()
        {
            // Both iterators are created together on the first call; because valid starts true,
            // that first call falls through and returns iterator2.
            if (iterator1 == null)
            {
                iterator1 = new ArrayIterator<T>(array);
                iterator2 = new ArrayIterator<T>(array);
            }
            // Each call resets one iterator to index 0 and invalidates the other, so calls
            // alternate. An outer loop whose iterator is invalidated by an inner iterator() call
            // throws on its next hasNext.
            if (!iterator1.valid)
            {
                iterator1.index = 0;
                iterator1.valid = true;
                iterator2.valid = false;
                return iterator1;
            }
            iterator2.index = 0;
            iterator2.valid = true;
            iterator1.valid = false;
            return iterator2;
        }
    }

    public static class ArrayIterator<T> implements Iterator<T>, Iterable<T>
    {
        public final T[] array;
        public int index;
        public boolean valid = true;

        public ArrayIterator(final T[] array)
        {
            this.array = array;
        }

        @Override
        public boolean hasNext()
        {
            if (!valid)
                throw new EngineException("#iterator() cannot be used nested.");
            return index < array.length;
        }

        @Override
        public T next()
        {
            // The bounds check runs before the validity check, so an exhausted iterator that has
            // been invalidated throws NoSuchElementException rather than EngineException.
            if (index >= array.length)
                throw new NoSuchElementException(String.valueOf(index));
            if (!valid)
                throw new EngineException("#iterator() cannot be used nested.");
            return array[index++];
        }

        @Override
        public void remove()
        {
            throw new EngineException("Remove not allowed.");
        }

        @Override
        public Iterator<T> iterator()
        {
            // Returning itself lets an ArrayIterator be used directly in a for-each loop.
            return this;
        }
    }
}
