/*
 * Runs a coroutine body that hands a price and the loader's event data to the loader's listener,
 * then completes without suspending. The price is captured when the coroutine is built, and create
 * ignores its value argument. Each invoke builds a fresh instance bound to the given completion.
 */
package app.ads5;

import app.weather.callback.AlertListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotifyShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdData loader;
    public final double price;

    public NotifyShowCoroutine(AdData loader, double price, Continuation completion) {
        super(2, completion);
        this.loader = loader;
        this.price = price;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NotifyShowCoroutine(this.loader, this.price, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return new NotifyShowCoroutine(this.loader, this.price, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the listener is not called.
        ResultKt.throwOnFailure(result);
        // The listener is read when the body runs, not when it is built. The loaders' release sets
        // it to null, so a loader released before this runs gets no callback.
        AlertListener alertListener = this.loader.listener;
        if (alertListener != null) {
            alertListener.onRainAmount(this.price, this.loader.eventData);
        }
        return Unit.INSTANCE;
    }
}
