/*
 * Suspending function of two arguments bound to a WorkSpec. Each invocation builds a fresh copy
 * through create and runs it to completion without suspending, returning Unit.
 */
package work.coroutines;

import ads.mediator.WorkSpec;

import app.tracking.TrackingEvent;

import core.LocationService;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressLoggingFunction extends SuspendLambda implements Function2 {
    public final WorkSpec request;

    public ProgressLoggingFunction(WorkSpec bidRequest, Continuation completion) {
        super(2, completion);
        this.request = bidRequest;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the request carries over; each copy is bound to the completion given here.
        return new ProgressLoggingFunction(this.request, completion);
    }

    @Override
    public final Object invoke(Object event, Object completion) {
        // The event must be a TrackingEvent, otherwise the cast throws ClassCastException before
        // anything runs.
        return ((ProgressLoggingFunction) create((TrackingEvent) event, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Started with Unit, so this throws only if resumed with a failed Kotlin Result.
        ResultKt.throwOnFailure(result);
        LocationService service = LocationService.getInstance();
        int basePrice = BidPriceHelper.basePrice;
        Objects.toString(this.request);
        // Throws NullPointerException if getInstance returned null.
        service.getClass();
        return Unit.INSTANCE;
    }
}
