/*
 * Suspending function of four arguments that joins a Result, a TemperatureUnit and a ConfigHolder
 * with a fixed City into one Triple. invoke copies the three inputs into a fresh instance bound to
 * the caller's continuation and runs it at once. invokeSuspend never suspends and builds
 * Triple(city, source.getOrNull(), Pair(unit, config)). Both modes give the same shape.
 */
package app.alert;

import app.city.City;

import app.util.either.Result;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import app.units.ConfigHolder;
import app.units.TemperatureUnit;

public final class PairMappingFunction extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final City store;
    public TemperatureUnit first;
    public ConfigHolder second;
    public Result source;
    public final int mode;

    @Override
    public final Object invoke(Object sourceArg, Object firstArg, Object secondArg, Object continuationArg) {
        int mode = this.mode;
        Result source = (Result) sourceArg;
        TemperatureUnit first = (TemperatureUnit) firstArg;
        ConfigHolder second = (ConfigHolder) secondArg;
        Continuation continuation = (Continuation) continuationArg;
        // A fresh instance per call keeps invocations from overwriting each other's inputs in the
        // mutable fields of this shared object. Any mode other than 0, such as 3, becomes 1 on the
        // copy.
        switch (mode) {
            case 0:
                PairMappingFunction zeroMode = new PairMappingFunction(store, continuation, 0);
                zeroMode.source = source;
                zeroMode.first = first;
                zeroMode.second = second;
                return zeroMode.invokeSuspend(Unit.INSTANCE);
            default:
                PairMappingFunction otherMode = new PairMappingFunction(store, continuation, 1);
                otherMode.source = source;
                otherMode.first = first;
                otherMode.second = second;
                return otherMode.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        City city = store;
        switch (this.mode) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Started with Unit, so this throws only if resumed with a failed Kotlin Result.
                ResultKt.throwOnFailure(result);
                Result source = this.source;
                TemperatureUnit first = this.first;
                ConfigHolder second = this.second;
                // For example, a City c, a source whose getOrNull gives null, unit u and config k
                // yield Triple(c, null, Pair(u, k)).
                return new Triple(city, source.getOrNull(), new Pair(first, second));
            default:
                CoroutineSingletons otherSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Result otherSource = this.source;
                TemperatureUnit otherFirst = this.first;
                ConfigHolder otherSecond = this.second;
                return new Triple(city, otherSource.getOrNull(), new Pair(otherFirst, otherSecond));
        }
    }

    public PairMappingFunction(City city, Continuation completion, int mode) {
        // Arity 4 counts the three inputs plus the continuation.
        super(4, completion);
        this.mode = mode;
        this.store = city;
    }
}
