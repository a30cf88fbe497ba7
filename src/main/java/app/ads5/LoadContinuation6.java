/*
 * Continuation state for AppLogger.runPending. It keeps an iterator and an AuctionController
 * across suspensions. invokeSuspend stores the resumed value, sets label's sign bit, and re-enters
 * runPending with a null first argument.
 */
package app.ads5;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation6 extends ContinuationImpl {
    public Iterator iterator;
    public AuctionController owner;
    public Object result;
    public int label;

    public LoadContinuation6(kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppLogger.runPending(null, this);
    }
}
