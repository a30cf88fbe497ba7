/*
 * Coroutine body that starts an AppOpenAd load for the owner's ad unit. It builds the ad request
 * from owner.priceText and hands the outcome to an AppOpenLoadCallback bound to the owner and
 * unit. The body never suspends: it returns Unit as soon as the load has been started. Any
 * throwable raised while starting the load is reported on the owner as fail(-10007,
 * "ERROR_LOAD_EXCEPTION"). create and invoke rebuild an instance with the same owner, unit and
 * context for each start.
 */
package app.ads5;

import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAppOpenCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppOpenAdAdapter owner;
    public final String adUnit;
    public final Context context;

    public LoadAppOpenCoroutine(AppOpenAdAdapter owner, String adUnit, Context context, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.adUnit = adUnit;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        AppOpenAdAdapter owner = this.owner;
        String adUnit = this.adUnit;
        Context context = this.context;
        return new LoadAppOpenCoroutine(owner, adUnit, context, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs the new instance's body at once with Unit as its resume value.
        return ((LoadAppOpenCoroutine) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppOpenAdAdapter owner = this.owner;
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any load is attempted.
        ResultKt.throwOnFailure(result);
        try {
            AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(owner, this.adUnit);
            AtomicBoolean atomicBoolean = AdHelper.initialized;
            // AppOpenAd.load returns immediately; success or failure arrives later at
            // appOpenLoadCallback.
            AppOpenAd.load(this.context, this.adUnit, AdHelper.buildRusdAdRequest(owner.priceText), appOpenLoadCallback);
        } catch (Throwable e) {
            owner.fail(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
