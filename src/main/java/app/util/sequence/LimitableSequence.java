/*
 * Sequence extended with dropFirst(count) and a take() that has no parameters.
 */
package app.util.sequence;

import kotlin.sequences.Sequence;

public interface LimitableSequence extends Sequence {
    Sequence dropFirst(int count);

    Sequence take();
}
