/*
 * Kotlin suspend lambda whose mode picks one action on an AdData session. Mode 0 calls
 * startLoading, mode 1 passes eventData to the listener's onFrostAlert, and any other mode passes
 * it to onStormAlert; both alerts are skipped when no listener is set. create copies the session
 * and mode into a fresh instance, and invoke creates one and runs it at once. There is no
 * suspension point, so invokeSuspend finishes in one step and returns Unit.
 */
package app.ads5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.weather.callback.AlertListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Any value other than 0 or 1 behaves like 2, through the default branches.
     */
    public final int mode; // 0 = startLoading, 1 = frostAlert, 2 = stormAlert
    public final AdData session;

    public ReportCoroutine(AdData session, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.session = session;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // SuspendLambda keeps per-run state, so each launch gets a new instance; passing the mode
        // through keeps the same action.
        switch (mode) {
            case 0: return new ReportCoroutine(session, continuation, 0);
            case 1: return new ReportCoroutine(session, continuation, 1);
            default: return new ReportCoroutine(session, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0: return ((ReportCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((ReportCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default: return ((ReportCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdData s = this.session;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (mode) {
            case 0:
                // Rethrows if the coroutine was started with a failed result, before any side
                // effect runs.
                ResultKt.throwOnFailure(result);
                s.startLoading();
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                AlertListener listener1 = s.listener;
                if (listener1 != null) {
                    listener1.onFrostAlert(s.eventData);
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                AlertListener listener2 = s.listener;
                if (listener2 != null) {
                    listener2.onStormAlert(s.eventData);
                }
                return Unit.INSTANCE;
        }
    }
}
