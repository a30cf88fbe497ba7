/*
 * Coroutine body that reports an ad load failure to the repository config's callback, tagged with
 * BucketKey.OM_FAILED and the owner's event data. It runs straight through without suspending.
 */
package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.tasks.AdRewardInfo;
import kotlinx.coroutines.CoroutineScope;
import app.ads.BucketKey;
import app.weather.callback.WeatherListener;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReportLoadFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BidWaterfall repo;
    public final AdData owner;
    public final int errorCode;
    public final String message;

    /**
     * errorCode and message are wrapped, together with 2, into the AdRewardInfo passed to the
     * callback.
     */
    public ReportLoadFailure(BidWaterfall actionDispatcher, AdData adData, int errorCode, String message, Continuation continuation) {
        super(2, continuation);
        this.repo = actionDispatcher;
        this.owner = adData;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ReportLoadFailure) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        WeatherListener listener = this.repo.getConfig().callback;
        // With no callback configured, the failure is dropped and the coroutine still returns
        // Unit.
        if (listener != null) {
            listener.onWeatherFailure(BucketKey.OM_FAILED, this.owner.eventData, new AdRewardInfo(this.errorCode, this.message, 2));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all four captured values into a new instance bound to the given continuation;
        // invoke runs that copy.
        return new ReportLoadFailure(this.repo, this.owner, this.errorCode, this.message, continuation);
    }
}
