/*
 * Adapts the held chars value to Iterable. Each iterator() call constructs a new kotlin.text.b_2
 * from it rather than reusing one.
 */
package app.util.sequence;

import java.util.Iterator;

import app.markers.MappedMarker;

public final class CharSequenceIterable implements Iterable, MappedMarker {
    public final kotlin.text.c_2 chars;

    public CharSequenceIterable(kotlin.text.c_2 chars) {
        this.chars = chars;
    }

    @Override
    public final Iterator iterator() {
        return new kotlin.text.b_2(chars);
    }
}
