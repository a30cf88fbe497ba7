/*
 * A one-argument suspend lambda that turns a HistoryCountOption into a HistoryRangeOption with the
 * same count, without suspending. For example, count 6 yields HistoryRangeOption(6).
 */
package app.radar;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryRangeBuilder extends SuspendLambda implements Function1<Object, Object> {
    public final HistoryCountOption option;

    public HistoryRangeBuilder(HistoryCountOption option, Continuation completion) {
        super(1, completion);
        this.option = option;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new HistoryRangeBuilder(this.option, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        // Builds a new instance for the given completion and runs its body at once, passing Unit
        // as the resume value.
        return ((HistoryRangeBuilder) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it was resumed with holds a failure; otherwise the body returns
        // directly.
        ResultKt.throwOnFailure(result);

        return new HistoryRangeOption(this.option.count);
    }
}
