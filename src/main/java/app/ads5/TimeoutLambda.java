/*
 * Coroutine body with two behaviours chosen by kind. Kind 0 starts a full-screen timeout session:
 * it resets FullscreenCloser, installs the listener and schedules the timeout and interval jobs on
 * the main handler. Any other kind only calls onComplete on the listener. create carries the kind
 * into each fresh instance, because a coroutine body runs once.
 */
package app.ads5;

import android.os.Handler;

import app.adcore.AdCallback;
import app.anr.ScheduledJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeoutLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // 0 resets the closer and schedules its timers, any other value completes the listener
    public final int kind;
    public final AdCallback listener;

    public TimeoutLambda(AdCallback adCallback, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.listener = adCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new TimeoutLambda(this.listener, continuation, 0);
            default:
                // Every non-zero kind is normalised to 1, which behaves the same as any other
                // non-zero value.
                return new TimeoutLambda(this.listener, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((TimeoutLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TimeoutLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                kotlin.ResultKt.throwOnFailure(obj);
                FullscreenCloser.reset();
                // The listener is installed after reset, because reset clears it.
                FullscreenCloser.listener = this.listener;
                Handler handler = FullscreenCloser.mainHandler;
                // Cleared again here because reset does nothing when no timeout is configured, and
                // stale jobs must still be dropped.
                handler.removeCallbacksAndMessages(null);
                long timeout = SdkGlobals.timeoutMillis;
                if (timeout > 0) {
                    // The stored values are multiplied by 1000 before posting, so a timeout value
                    // of 5 fires the job after 5000 ms. Zero or negative values schedule nothing.
                    handler.postDelayed(new ScheduledJob(1), timeout * 1000);
                }
                long interval = SdkGlobals.intervalMillis;
                if (interval > 0) {
                    handler.postDelayed(new ScheduledJob(2), interval * 1000);
                }
                return Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                this.listener.onComplete();
                return Unit.INSTANCE;
        }
    }
}
