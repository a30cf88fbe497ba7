/*
 * Produces a move effect for one fixed map point, written in the SuspendLambda shape that takes a
 * single argument. create copies the lambda with a new continuation, and invoke runs that copy at
 * once.
 */
package app.airquality;

import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument suspend lambda that never suspends. It only wraps the captured point in a new
 * PositionAdjustMoveEffect (the map moves there).
 */
public final class LatLngWrapperCoroutine extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The captured point; each copy made by create carries the same point.
     */
    public final LatLng point;

    public LatLngWrapperCoroutine(LatLng latLng, Continuation continuation) {
        super(1, continuation);
        this.point = latLng;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LatLngWrapperCoroutine(this.point, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the continuation. A fresh copy is made so each call keeps its own
        // state, and its body then runs with Unit as the resumed value.
        return ((LatLngWrapperCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resumption is rethrown instead of producing an effect.
        ResultKt.throwOnFailure(obj);
        return new position.PositionAdjustMoveEffect(this.point);
    }
}
