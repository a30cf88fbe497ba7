/*
 * Coroutine body that asks the lazily created AdFactory2 to build AdInfo from an AdMob ad object,
 * then hands the result to a callback. create copies the captured values into a fresh instance and
 * keeps the scope, and invoke builds that instance and runs invokeSuspend once. Nothing in the
 * body suspends, so it finishes in one pass and returns Unit.
 */
package app.ads5;

import app.tracking2.AdEventsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadAdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Object adObject;
    public final AdRequest2 adRequest;
    public final AdResultCallback callback;
    public final String adUnitId;
    public final double delay;
    public final int requestCode;
    public Object scope;

    public LoadAdCoroutine(Object adObject, AdRequest2 adRequest, AdResultCallback resultCallback, String adUnitId, int requestCode, double delay, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.adObject = adObject;
        this.adRequest = adRequest;
        this.callback = resultCallback;
        this.adUnitId = adUnitId;
        this.requestCode = requestCode;
        this.delay = delay;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        AdRequest2 request = this.adRequest;
        AdResultCallback resultCallback = this.callback;
        String unitId = this.adUnitId;
        int code = this.requestCode;
        LoadAdCoroutine coroutine = new LoadAdCoroutine(this.adObject, request, resultCallback, unitId, code, this.delay, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((LoadAdCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        app.runtime.LazyValue factoryHolder = AdConfigValidator.lazyInstance;
        AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
        AdRequest2 request = this.adRequest;
        // The factory is created on first use through the lazy value if nothing has created it
        // yet; loadAd may return null.
        AdInfo adInfo = ((AdFactory2) AdConfigValidator.lazyInstance.getValue()).loadAd(this.adObject, platform, request);
        AdResultCallback resultCallback = this.callback;
        if (adInfo != null) {
            // The callback runs before logging, so an exception thrown by it skips the log call. A
            // successful build is logged with the unit id, request type, request code and delay.
            resultCallback.invoke(adInfo);
            Integer code = Integer.valueOf(this.requestCode);
            AdEventsKt.logCreativeBundle(adInfo, this.adUnitId, request.type, 4, code, this.delay, false);
        } else {
            // With no info the callback still fires, with null, and nothing is logged.
            resultCallback.invoke((Object) null);
        }
        return Unit.INSTANCE;
    }
}
