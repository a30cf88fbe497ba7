/*
 * Runs a coroutine body that marks the host's placement as ready and then finishes without
 * suspending. The index only picks which copy of that body runs: indexes 0, 1 and 2 keep their own
 * branch, and any other value falls to the default branch, which behaves the same. invoke builds a
 * fresh instance bound to the caller's completion and runs invokeSuspend on it with Unit. A failed
 * resume result is rethrown before the placement is touched.
 */
package app.ads5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedCompleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the switch branch in create, invoke and invokeSuspend. create and invoke carry 0, 1
     * and 2 over unchanged and turn any other value into 3, so an index of 7 becomes 3 in the
     * copies.
     */
    public final int index;
    public final WaterfallBidder host;

    public DelayedCompleteCoroutine(WaterfallBidder host, Continuation continuation, int index) {
        // Arity 2 matches Function2: the scope and the completion continuation.
        super(2, continuation);
        this.index = index;
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.index) {
            case 0:
                return new DelayedCompleteCoroutine(this.host, continuation, 0);
            case 1:
                return new DelayedCompleteCoroutine(this.host, continuation, 1);
            case 2:
                return new DelayedCompleteCoroutine(this.host, continuation, 2);
            default:
                return new DelayedCompleteCoroutine(this.host, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope;
        switch (this.index) {
            case 0:
                coroutineScope = (CoroutineScope) scope;
                // A new instance is built for each call instead of reusing this one, so one lambda
                // object can be launched many times, each run with its own continuation. The scope
                // is cast but not read.
                return ((DelayedCompleteCoroutine) new DelayedCompleteCoroutine(this.host, (Continuation) completion, 0)).invokeSuspend(Unit.INSTANCE);
            case 1:
                coroutineScope = (CoroutineScope) scope;
                return ((DelayedCompleteCoroutine) new DelayedCompleteCoroutine(this.host, (Continuation) completion, 1)).invokeSuspend(Unit.INSTANCE);
            case 2:
                coroutineScope = (CoroutineScope) scope;
                return ((DelayedCompleteCoroutine) new DelayedCompleteCoroutine(this.host, (Continuation) completion, 2)).invokeSuspend(Unit.INSTANCE);
            default:
                coroutineScope = (CoroutineScope) scope;
                return ((DelayedCompleteCoroutine) new DelayedCompleteCoroutine(this.host, (Continuation) completion, 3)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.index) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // If the coroutine was resumed with a failure, this rethrows it, so setReady is
                // skipped.
                ResultKt.throwOnFailure(result);
                this.host.placement.setReady(true);
                // Returning Unit rather than COROUTINE_SUSPENDED completes the coroutine in this
                // single step.
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.host.placement.setReady(true);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.host.placement.setReady(true);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.host.placement.setReady(true);
                return Unit.INSTANCE;
        }
    }
}
