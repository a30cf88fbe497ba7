package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.adevents.AdEvent;
import app.tasks.AdRewardInfo;
import app.weather.callback.WeatherListener;

/**
 * Coroutine body that reports an OM failure, with its event data, to the session's
 * WeatherListener.
 */
public final class OmFailureSuspendLambda extends q6.i_2 implements Function2 {
    public final AuctionController loader;
    public final AdData adRequest;
    public final int adType;
    public final String placementId;

    public OmFailureSuspendLambda(AuctionController auctionController, AdData omSession, int adType, String placementId, o6.a_2 continuation) {
        super(2, continuation);
        this.loader = auctionController;
        this.adRequest = omSession;
        this.adType = adType;
        this.placementId = placementId;
    }

    @Override
    public final o6.a_2 create(Object value, o6.a_2 continuation) {
        // Each continuation gets a fresh instance that carries the same captured loader, session,
        // type and placement.
        return new OmFailureSuspendLambda(this.loader, this.adRequest, this.adType, this.placementId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OmFailureSuspendLambda) create((J6.C_2) scope, (o6.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The body never suspends. It reports at most once and returns Unit.
        p6.a_2 coroutineSingletons = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(result);
        WeatherListener weatherListener = this.loader.session.listener;
        // When the session has no listener, nothing is reported.
        if (weatherListener != null) {
            // AdRewardInfo is built from the captured adType and placementId, plus the fixed value
            // 2.
            weatherListener.onWeatherFailure(AdEvent.OM_FAILED, this.adRequest.eventData, new AdRewardInfo(this.adType, this.placementId, 2));
        }
        return Unit.a;
    }
}
