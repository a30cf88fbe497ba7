package app.ads5;

import app.tracking2.AdEventsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that builds an AdInfo for the TopOn platform from the request config and passes
 * it, or null, to the callback.
 */
public final class LoadAdLambda extends q6.i_2 implements Function2 {
    public Object scope;
    public final Object context;
    public final AdRequestConfig config;
    public final Function1 callback;
    public final String placement;
    public final int priority;
    public final double bidPrice;
    public final boolean isBidding;

    public LoadAdLambda(Object context, AdRequestConfig config, Function1 callback, String str, int i, double d, boolean z, o6.a_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.config = config;
        this.callback = callback;
        this.placement = str;
        this.priority = i;
        this.bidPrice = d;
        this.isBidding = z;
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation) {
        double d = this.bidPrice;
        boolean z = this.isBidding;
        // create copies every captured argument into a fresh instance. Only scope is set
        // afterwards, from the receiver the coroutine is started with.
        LoadAdLambda loadAdLambda = new LoadAdLambda(this.context, this.config, this.callback, this.placement, priority, d, z, continuation);
        loadAdLambda.scope = obj;
        return loadAdLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAdLambda) create((J6.C_2) obj, (o6.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 coroutineSingletons = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        J6.C_2 coroutineScope = (J6.C_2) this.scope;
        k6.j_2 lazyValue = AdConfigValidator.lazyInstance;
        AdPlatform adPlatform = AdPlatform.PLATFORM_TOPON;
        AdRequestConfig adRequestConfig = this.config;
        AdInfo adInfo = ((AdFactory2) AdConfigValidator.lazyInstance.getValue()).createAdInfo(this.context, adPlatform, adRequestConfig);
        if (adInfo == null) {
            adInfo = null;
        }
        Function1 function1 = this.callback;
        if (adInfo != null) {
            // The callback gets the ad before the event is tracked. A null result reaches the
            // callback without any tracking.
            function1.invoke(adInfo);
            AdEventsKt.trackAdEvent(adInfo, this.placement, adRequestConfig.sourceId, 26, new Integer(this.priority), this.bidPrice, this.isBidding);
        } else {
            function1.invoke(null);
        }
        return Unit.a;
    }
}
