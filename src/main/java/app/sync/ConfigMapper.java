/*
 * One-argument suspend lambda that always yields the AirQualityForecast captured at construction.
 * invoke treats its argument as the continuation, builds a fresh copy through create and runs it
 * at once.
 */
package app.sync;

import app.airquality2.AirQualityForecast;
import app.coroutines.CoroutineContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.runtime.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigMapper extends SuspendLambda implements Function1 {
    public final AirQualityForecast config;

    public ConfigMapper(AirQualityForecast airQualityForecast, CoroutineContinuation continuation) {
        super(1, continuation);
        this.config = airQualityForecast;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation) {
        return new ConfigMapper(config, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ConfigMapper) create((CoroutineContinuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here; otherwise the captured forecast is returned
        // without suspending, so any call either returns config or throws.
        ResultKt.throwOnFailure(obj);
        return config;
    }
}
