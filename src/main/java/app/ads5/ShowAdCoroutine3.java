/*
 * Coroutine body that shows an ad through a BaseAdapter on behalf of a BannerAdAdapter. It first
 * restarts the owner's poll timer with a TimeoutTask that fires after retryDelayMs, then asks the
 * adapter to show in the given activity. If showInterstitial returns false, it reports -20012
 * ERROR_AD_SHOW_CALL to the owner.
 */
package app.ads5;

import android.app.Activity;

import java.util.HashMap;
import java.util.Timer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ads5.AdInfo2;
import kotlin.ResultKt;

public final class ShowAdCoroutine3 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final BannerAdAdapter owner;
    public final BaseAdapter adapter;

    public ShowAdCoroutine3(BannerAdAdapter bannerAdAdapter, BaseAdapter baseAdapter, Activity activity, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.owner = bannerAdAdapter;
        this.adapter = baseAdapter;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new ShowAdCoroutine3(this.owner, this.adapter, this.activity, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so every launch runs with its own
        // state, and starts it with Unit.
        return ((ShowAdCoroutine3) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resumption. The body has no suspension points, so it
        // runs to completion in a single call and returns Unit.
        ResultKt.throwOnFailure(obj);
        AdData omSession = this.owner;
        omSession.cancelPoll();
        // cancelPoll runs before pollTimer is replaced. A new java.util.Timer is created on every
        // show, and its TimeoutTask runs once, retryDelayMs milliseconds later.
        omSession.pollTimer = new Timer();
        omSession.pollTimer.schedule(new TimeoutTask(omSession, 1), omSession.retryDelayMs);
        HashMap hashMap = new HashMap();
        AdInfo2 adInfo = omSession.adInfo;
        hashMap.put("o8wt", adInfo.tag);
        hashMap.put("u20r", new Long(adInfo.timeMs));
        if (!this.adapter.showInterstitial(this.activity)) {
            omSession.reportError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
