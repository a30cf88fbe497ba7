/*
 * Coroutine body that loads one AdInfo through the AdFactory2 singleton for a fixed platform
 * constant and the given request config. It hands the result, or null, to the callback. On success
 * it then logs the creative bundle with the placement, the config type, the constant 26, and the
 * priority, bid price and bidding flag. The body has no suspension point, so it finishes in a
 * single call.
 */
package app.ads5;

import app.tracking2.AdEventsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoadAdLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Object context;
    public final AdRequest2 config;
    public final Function1 callback;
    public final String placement;
    public final int priority;
    public final double bidPrice;
    public final boolean isBidding;

    /**
     * Captures everything the body needs. create copies these fields into each new instance,
     * because a coroutine instance runs once.
     */
    public LoadAdLambda(Object context, AdRequest2 config, Function1 callback, String str, int i, double d, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.config = config;
        this.callback = callback;
        this.placement = str;
        this.priority = i;
        this.bidPrice = d;
        this.isBidding = z;
    }

    public LoadAdLambda(Object context, AdRequest2 config, Function1 callback, String str, int i, double d, boolean z) {
        this(context, config, callback, str, i, d, z, null);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        double d = this.bidPrice;
        boolean z = this.isBidding;
        // The copy keeps every captured value and only stores the launch scope.
        LoadAdLambda loadAdLambda = new LoadAdLambda(this.context, this.config, this.callback, this.placement, priority, d, z, continuation);
        loadAdLambda.scope = obj;
        return loadAdLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAdLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        app.runtime.LazyValue lazyValue = AdConfigValidator.lazyInstance;
        AdPlatform adPlatform = AdPlatform.PLATFORM_TOPON;
        AdRequest2 adRequestConfig = this.config;
        AdInfo adInfo = ((AdFactory2) AdConfigValidator.lazyInstance.getValue()).loadAd(this.context, adPlatform, adRequestConfig);
        if (adInfo == null) {
            adInfo = null;
        }
        Function1 function1 = this.callback;
        if (adInfo != null) {
            // The callback runs before the log call, so an exception thrown while logging cannot
            // stop delivery.
            function1.invoke(adInfo);
            AdEventsKt.logCreativeBundle(adInfo, this.placement, adRequestConfig.type, 26, new Integer(this.priority), this.bidPrice, this.isBidding);
        } else {
            function1.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
