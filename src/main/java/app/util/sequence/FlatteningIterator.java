/*
 * Iterator with two behaviours, chosen by which constructor is used. Built from a
 * FlatteningContinuation, it pulls from that continuation's sequence and returns the transformer's
 * output for each item. Built from an IteratorSource, it returns every item in pre-order. It
 * descends into the iterator that k0.n yields for an item and keeps parent iterators on the state
 * stack until their children run out.
 */
package app.util.sequence;

import androidx.core.view.k0;

import java.util.ArrayList;
import java.util.Iterator;

import app.iteration.IteratorSource;
import app.markers.MappedMarker;
import app.util.collect.CollectionUtils3;
import app.util.collect.ListUtils;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FlatteningIterator implements Iterator, MappedMarker {
    // 0: maps each item of a sequence; otherwise walks nested iterators depth-first
    public final int mode;

    public Iterator current;
    /**
     * In the nested mode this is an ArrayList of parent iterators; in the mapping mode it is the
     * FlatteningContinuation. next casts it according to mode.
     */
    public final Object state;

    public FlatteningIterator(IteratorSource source) {
        this.mode = 1;
        this.state = new ArrayList<>();
        this.current = source;
    }

    public FlatteningIterator(FlatteningContinuation flatteningContinuation) {
        this.mode = 0;
        this.state = flatteningContinuation;
        // The sequence field is cast to Sequence, and its iterator is obtained once, at
        // construction.
        this.current = ((Sequence) flatteningContinuation.sequence).iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.current.hasNext();
            default:
                return this.current.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                // Each call consumes exactly one source item, so the count and order of results
                // match the sequence.
                return ((Function1) ((FlatteningContinuation) this.state).transformer).invoke(this.current.next());
            default:
                ArrayList stack = (ArrayList) this.state;
                Object next = this.current.next();
                // A null result or an empty iterator means the item has no children, and the walk
                // stays on the current level.
                Iterator it = (Iterator) k0.n.invoke(next);
                if (it != null && it.hasNext()) {
                    // The parent is pushed before switching so that its remaining items resume
                    // after the children. The item itself is returned before any of its children.
                    stack.add(this.current);
                    this.current = it;
                    return next;
                }
                // Popping until a level with items left keeps current either non-empty or the
                // stack empty, which is why hasNext asks only current. Example: the root yields A
                // then D, and A's children are B and C. The calls return A, B, C; after C the
                // exhausted child level is dropped, so D comes next.
                while (!this.current.hasNext() && !stack.isEmpty()) {
                    this.current = (Iterator) ListUtils.last(stack);
                    CollectionUtils3.removeLast(stack);
                }
                return next;
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
