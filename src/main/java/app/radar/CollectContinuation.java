/*
 * Resumption state for MappingCollector.emit. On resume it records the result, flags the label and
 * re-enters emit with a null value and itself, so emit can continue where it suspended.
 */
package app.radar;

import app.airquality.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public final MappingCollector owner;
    public Object result;
    public int stateLabel;

    public CollectContinuation(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateLabel |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
