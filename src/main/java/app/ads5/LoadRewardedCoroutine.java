/*
 * Coroutine body that starts a RewardedAd load for adUnitId. It builds the request from the
 * owner's extra string and routes the outcome to a RewardLoadCallback bound to the owner and unit.
 * It completes without suspending right after the load is started. If starting the load throws,
 * the owner gets fail(-10007, "ERROR_LOAD_EXCEPTION"). RewardedAdapter2.loadAd launches it on the
 * main dispatcher.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadRewardedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String adUnitId;
    public final RewardedAdapter2 owner;
    public final Context context;

    public LoadRewardedCoroutine(String adUnitId, RewardedAdapter2 owner, Context context, Continuation completion) {
        super(2, completion);
        this.adUnitId = adUnitId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        String adUnitId = this.adUnitId;
        RewardedAdapter2 owner = this.owner;
        Context context = this.context;
        return new LoadRewardedCoroutine(adUnitId, owner, context, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Creates a fresh instance and runs its body immediately, with Unit as the resume value.
        return ((LoadRewardedCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RewardedAdapter2 owner = this.owner;
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, so no load starts in that case.
        ResultKt.throwOnFailure(result);
        try {
            RewardLoadCallback rewardLoadCallback = new RewardLoadCallback(owner, this.adUnitId);
            AtomicBoolean atomicBoolean = AdHelper.initialized;
            // The load call is asynchronous. The callback, not this method, decides whether the
            // owner ends up with an ad.
            RewardedAd.load(this.context, this.adUnitId, AdHelper.buildRusdAdRequest(owner.extra), rewardLoadCallback);
        } catch (Throwable e) {
            owner.fail(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
