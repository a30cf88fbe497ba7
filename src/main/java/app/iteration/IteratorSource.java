package app.iteration;

import java.util.Iterator;

/**
 * Walks the items of a source in order; kind 7 (the only one built) walks an Iterable such as an
 * enum's entries.
 */
public final class IteratorSource implements Iterator<Object> {
    public final int kind;
    private final Iterator<?> items;

    public IteratorSource(Iterable<?> source, int kind) {
        this.kind = kind;
        this.items = source.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
