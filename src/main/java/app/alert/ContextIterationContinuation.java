/*
 * Keeps PushManager.sendToAll's state across suspensions. The fields carry the context, iterator,
 * current City, owner, current PushDispatcher and a pending value, and invokeSuspend re-enters
 * sendToAll with this object as the continuation.
 */
package app.alert;

import android.content.Context;

import app.city.City;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextIterationContinuation extends ContinuationImpl {
    public Context context;
    public Iterator iterator;
    public City store;
    public Object result;
    public int labelBits;
    public final PushManager worker;
    public PushManager owner;
    public PushDispatcher element;
    public Object value;

    public ContextIterationContinuation(PushManager pushManager, ContinuationImpl completion) {
        super(completion);
        this.worker = pushManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume. Both real arguments are passed as null, so everything the
        // re-entered call needs has to come from these fields.
        this.labelBits |= Integer.MIN_VALUE;
        return worker.sendToAll(null, null, this);
    }
}
