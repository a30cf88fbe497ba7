/*
 * Keeps the state of AccountSyncer.loadAccountId across suspensions, including a Flow source, a
 * ResultBinder step and two untyped slots. Resuming stores the value, sets label's sign bit and
 * calls loadAccountId again with this object.
 */
package app.sync;

import app.coroutines.flow.Flow;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.jaldanex.ResultBinder;

public final class FetchContinuation extends ContinuationImpl {
    public Object extra;
    public int label;
    public final AccountSyncer owner;
    public Object result;
    public ResultBinder step;
    public Object value;
    public Flow source;

    public FetchContinuation(AccountSyncer accountSyncer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = accountSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadAccountId(this);
    }
}
