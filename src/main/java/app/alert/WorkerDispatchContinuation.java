/*
 * Keeps PushDispatcher.sendIfAllowed's state across suspensions. The fields hold its context,
 * flag, index, current City, owner and a pending ForecastData, and invokeSuspend stores the
 * resumed value and re-enters sendIfAllowed with itself.
 */
package app.alert;

import android.content.Context;

import app.city.City;

import app.weather.model2.ForecastData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerDispatchContinuation extends ContinuationImpl {
    public Context context;
    public boolean flag;
    public int index;
    public City store;
    public Object result;
    public int labelBits;
    public final PushDispatcher dispatcher;
    public PushDispatcher owner;
    public ForecastData pending;

    public WorkerDispatchContinuation(PushDispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // With the sign bit set, the null and false arguments carry nothing, so the call's inputs
        // come from the fields above.
        return dispatcher.sendIfAllowed(null, null, null, false, this);
    }
}
