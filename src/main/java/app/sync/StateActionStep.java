/*
 * Reducer step of arity three that turns a ForecastData state and an UpdateBase action into the
 * next ForecastData without suspending. combine builds a fresh step for each call, so no state is
 * shared between calls. invokeSuspend then picks which fields to replace from the action's
 * concrete type.
 */
package app.sync;

import app.coroutines.CoroutineContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.marker.TripleCallback;
import app.runtime.ResultKt;
import app.runtime.StateMismatchException;
import app.weather.model2.CityUpdateData;
import app.weather.model2.ForecastData;
import kotlin.Unit;

public final class StateActionStep extends SuspendLambda implements TripleCallback {
    public UpdateBase action;
    public ForecastData state;

    public StateActionStep(int i, CoroutineContinuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object combine(Object obj, Object obj2, Object obj3) {
        // The first argument becomes the state, the second the action and the third the
        // continuation; a wrong type in any of them fails here with ClassCastException.
        StateActionStep stateActionStep = new StateActionStep(3, (CoroutineContinuation) obj3);
        stateActionStep.state = (ForecastData) obj;
        stateActionStep.action = (UpdateBase) obj2;
        return stateActionStep.invokeSuspend(Unit.INSTANCE);
    }

    // Derives the next state from the current state and the incoming action.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ForecastData forecastData = this.state;
        UpdateBase updateBase = this.action;
        // Each branch passes the action's payload and its index, or extraId for CityUpdate, to
        // copy$default, and leaves the other slots null.
        if (updateBase instanceof AlertItemEvent) {
            return ForecastData.copy$default(forecastData, null, ((AlertItemEvent) this.action).update, null, null, null, ((AlertItemEvent) this.action).index, 59);
        } else if (updateBase instanceof CityUpdate) {
            return ForecastData.copy$default(forecastData, ((CityUpdate) this.action).update, null, null, null, null, ((CityUpdate) this.action).extraId, 61);
        } else if (updateBase instanceof EmptyAction) {
            // EmptyAction carries no data: the state's own cityUpdate is copied back in, or null
            // when there is none.
            CityUpdateData cityUpdateData = forecastData.cityUpdate;
            return ForecastData.copy$default(forecastData, cityUpdateData != null ? CityUpdateData.copy(cityUpdateData) : null, null, null, null, null, null, 125);
        } else {
            if (updateBase instanceof ForecastListEvent) {
                return ForecastData.copy$default(forecastData, null, null, ((ForecastListEvent) this.action).updates, null, null, ((ForecastListEvent) this.action).index, 55);
            } else if (updateBase instanceof AlertListEvent) {
                return ForecastData.copy$default(forecastData, null, null, null, ((AlertListEvent) this.action).updates, null, ((AlertListEvent) this.action).index, 47);
            } else if (updateBase instanceof ForecastItemEvent) {
                return ForecastData.copy$default(forecastData, null, null, null, null, ((ForecastItemEvent) this.action).update, ((ForecastItemEvent) this.action).index, 31);
            } else {
                // Reached by any other UpdateBase subtype, and also by a null action, since every
                // instanceof test fails on null.
                throw new StateMismatchException(0);
            }
        }
    }
}
