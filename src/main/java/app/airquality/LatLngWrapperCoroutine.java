package app.airquality;

import com.google.android.gms.maps.model.LatLng;

import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.runtime.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument suspend lambda that never suspends. It only wraps the captured point in a new
 * CityRepository.
 */
public final class LatLngWrapperCoroutine extends SuspendLambda implements Function1 {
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
        // Each invocation creates a fresh copy bound to the given continuation, so the captured
        // point is reused unchanged.
        return ((LatLngWrapperCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.rethrowIfFailed(obj);
        return new CityRepository(this.point);
    }
}
