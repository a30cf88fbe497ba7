/*
 * Coroutine body that hands an error code and message to the owner's alert listener. The
 * constructor captures the owner, code and message. create copies them into a fresh instance bound
 * to the given continuation, and invoke runs that copy's invokeSuspend at once. The body wraps
 * code and message in an AdRewardInfo with a fixed 2 and passes it to onWindAlert, then finishes
 * without suspending.
 */
package app.ads5;

import app.weather.callback.AlertListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.tasks.AdRewardInfo;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdData owner;
    public final int errorCode;
    public final String message;

    public AdLoadCoroutine(final AdData owner, final int errorCode, final String message, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        return new AdLoadCoroutine(owner, errorCode, message, completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((AdLoadCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the listener is touched.
        ResultKt.throwOnFailure(result);
        // The listener is read when the body runs, not when the coroutine is built, so a listener
        // cleared in between means nothing is sent.
        final AlertListener adLoadListener = this.owner.listener;
        if (adLoadListener != null) {
            adLoadListener.onWindAlert(new AdRewardInfo(this.errorCode, this.message, 2));
        }
        return Unit.INSTANCE;
    }
}
