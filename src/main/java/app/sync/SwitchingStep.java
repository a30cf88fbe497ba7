/*
 * Suspend step of arity three with two behaviours chosen by kind: kind 0 unwraps the airQuality of
 * a CityAirQuality, and any other kind unwraps the updated value of an Updated. combine ignores
 * its first argument and runs a new step at once.
 */
package app.sync;

import app.coroutines.CoroutineContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.marker.TripleCallback;
import app.runtime.ResultKt;
import app.runtime.StateMismatchException;
import kotlin.Unit;

public final class SwitchingStep extends SuspendLambda implements TripleCallback {
    public Object input;

    /**
     * Fixed at construction; combine passes 0 on to the new step for kind 0 and 1 for every other
     * value, so a step built with kind 5 yields steps of kind 1.
     */
    public final int kind;

    public SwitchingStep(int i, CoroutineContinuation continuation, int kind) {
        super(i, continuation);
        this.kind = kind;
    }

    @Override
    public final Object combine(Object obj, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                SwitchingStep conditionStep =  new SwitchingStep(3, (CoroutineContinuation) obj3, 0);
                conditionStep.input = (CityAirQuality) obj2;
                return conditionStep.invokeSuspend(Unit.INSTANCE);

            }

            default: {
                SwitchingStep refreshStep =  new SwitchingStep(3, (CoroutineContinuation) obj3, 1);
                refreshStep.input = (Updated) obj2;
                return refreshStep.invokeSuspend(Unit.INSTANCE);

            }

        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                 CityAirQuality cityAirQuality = (CityAirQuality) input;
                if (cityAirQuality != null) {
                    return cityAirQuality.airQuality;
                }
                // Reached when the second argument given to combine was null.
                throw new StateMismatchException(0);

            }
            default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                 Updated updated = (Updated) input;
                if (updated != null) {
                    return updated.updated;
                }
                // Same rule as kind 0: a null Updated throws instead of returning.
                throw new StateMismatchException(0);

            }

        }

    }
}
