/*
 * A prioritized source; fetch is a Kotlin suspend function taking a Continuation.
 */
package app.sorting;

import kotlin.coroutines.Continuation;

public interface Fetchable {

    Boolean isReady();

    TaskPriority getSource();

    Object fetch(Continuation continuation);
}
