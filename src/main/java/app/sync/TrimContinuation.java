/*
 * Keeps AirRepository.fetchFromRemote's state across suspensions: label, the latest result and one
 * ResultBinder entry. Resuming stores the value, flags label's top bit and calls fetchFromRemote
 * again with null and this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class TrimContinuation extends ContinuationImpl {
    public ResultBinder entry;
    public int label;
    public final AirRepository owner;
    public Object result;

    public TrimContinuation(AirRepository airRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = airRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchFromRemote(null, this);
    }
}
