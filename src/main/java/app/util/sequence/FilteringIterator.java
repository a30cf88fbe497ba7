/*
 * Lazily yields the items of an AdManager's source, flattened through a FlatteningIterator, for
 * which its predicate returns false. hasNext and next share a one-item lookahead: advance fills
 * nextValue and state, and next hands the value out and resets state so that the following call
 * looks ahead again.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.markers.MappedMarker;

public final class FilteringIterator implements Iterator, MappedMarker {
    public final Iterator sourceIterator;
    public Object nextValue;
    // -1: not yet computed, 0: exhausted, 1: nextValue is ready
    public int state;
    public final AdManager filterSource;

    public FilteringIterator(AdManager adManager) {
        this.filterSource = adManager;
        this.sourceIterator = new FlatteningIterator(adManager.source);
        this.state = -1;
    }

    /**
     * Skips items whose predicate result is true. With an "is even" predicate over 2, 3, 4, the
     * first call stops at 3 and sets state to 1. When the source runs dry, state becomes 0. Since
     * only next resets state to -1, later hasNext calls return false without touching the source
     * again.
     */
    public final void advance() {
        while (true) {
            Iterator it = this.sourceIterator;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // The predicate's result is cast to Boolean and unboxed, so a null result throws
            // NullPointerException and a non-Boolean result throws ClassCastException.
            if (!(Boolean) this.filterSource.predicate.invoke(next)) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            advance();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            advance();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextValue;
        // Dropping the reference releases the consumed item, and -1 defers the next lookahead
        // until hasNext or next asks for it.
        this.nextValue = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
