/*
 * Keeps the state of AirRepository.syncAirWithStoreV2 across suspensions: two untyped slots, three
 * ResultBinder slots, label and the latest result. Resuming saves the value, flags label's top bit
 * and calls syncAirWithStoreV2 again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class PublishContinuation extends ContinuationImpl {
    public Object entry;
    public ResultBinder first;
    public int label;
    public final AirRepository owner;
    public Object result;

    public ResultBinder second;

    public ResultBinder third;

    public Object value;

    public PublishContinuation(AirRepository airRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = airRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.syncAirWithStoreV2(null, this);
    }
}
