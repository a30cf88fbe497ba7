/*
 * Keeps PushManager.sendBatch's state across suspensions. The context and iterator fields keep its
 * locals, and invokeSuspend stores the resumed value, flags the label and calls sendBatch again
 * with this continuation.
 */
package app.alert;

import android.content.Context;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextDispatchContinuation extends ContinuationImpl {
    public Context context;
    /**
     * Keeping the iterator itself lets a resumed call continue from the next unvisited element
     * instead of starting the walk over.
     */
    public Iterator iterator;
    public Object result;
    public int label;
    public final PushManager worker;

    public ContextDispatchContinuation(PushManager pushManager, ContinuationImpl completion) {
        super(completion);
        this.worker = pushManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return worker.sendBatch(null, this);
    }
}
