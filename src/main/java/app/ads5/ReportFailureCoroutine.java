/*
 * Runs a coroutine body that reports a failed ad to the cache manager loader's callback. The
 * report uses the OM_FAILED bucket key, the loader's event data and an AdRewardInfo built from the
 * captured code and message, and the coroutine then completes without suspending. invoke goes
 * through create, so each run uses a fresh instance bound to the caller's completion with the same
 * four captured values.
 */
package app.ads5;

import app.weather.callback.WeatherListener;
import app.tasks.AdRewardInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.ads.BucketKey;

public final class ReportFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdCacheManager adManager;
    public final AdData loader;
    public final String errorMessage;
    public final int errorCode;

    public ReportFailureCoroutine(AdCacheManager adManager, AdData loader, int errorCode, String errorMessage, Continuation completion) {
        super(2, completion);
        this.adManager = adManager;
        this.loader = loader;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReportFailureCoroutine(this.adManager, this.loader, this.errorCode, this.errorMessage, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReportFailureCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The callback is read when the body runs. If it is null, nothing is reported and the
        // coroutine still completes normally.
        WeatherListener weatherListener = this.adManager.loader.callback;
        if (weatherListener != null) {
            // The 2 passed to AdRewardInfo goes through as given, together with the stored code
            // and message.
            weatherListener.onWeatherFailure(BucketKey.OM_FAILED, this.loader.eventData, new AdRewardInfo(this.errorCode, this.errorMessage, 2));
        }
        return Unit.INSTANCE;
    }
}
