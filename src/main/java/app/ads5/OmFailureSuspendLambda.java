/*
 * Coroutine body that reports an OM failure to the auction session's weather listener, passing the
 * OM_FAILED bucket key, the request's event data and an AdRewardInfo built from the ad type,
 * placement id and 2. It never suspends and completes with Unit. create copies the captured fields
 * into a fresh instance for each new continuation, and invoke builds that instance and runs it
 * with Unit as input.
 */
package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.BucketKey;
import app.tasks.AdRewardInfo;
import app.weather.callback.WeatherListener;

public final class OmFailureSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AuctionController loader;
    public final AdData adRequest;
    public final int adType;
    public final String placementId;

    public OmFailureSuspendLambda(AuctionController auctionController, AdData omSession, int adType, String placementId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.loader = auctionController;
        this.adRequest = omSession;
        this.adType = adType;
        this.placementId = placementId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new OmFailureSuspendLambda(this.loader, this.adRequest, this.adType, this.placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OmFailureSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any reporting.
        kotlin.ResultKt.throwOnFailure(result);
        WeatherListener weatherListener = this.loader.session.callback;
        // With no callback on the session the failure is dropped without a report.
        if (weatherListener != null) {
            weatherListener.onWeatherFailure(BucketKey.OM_FAILED, this.adRequest.eventData, new AdRewardInfo(this.adType, this.placementId, 2));
        }
        return Unit.INSTANCE;
    }
}
