/*
 * One-argument suspend lambda that always produces the List captured at construction. invoke uses
 * its argument as the continuation, builds a new instance via create and runs it immediately.
 */
package app.sync;

import app.coroutines.CoroutineContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.runtime.ResultKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListMapper extends SuspendLambda implements Function1 {
    public final List items;

    public ListMapper(List list, CoroutineContinuation continuation) {
        super(1, continuation);
        this.items = list;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation) {
        return new ListMapper(items, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ListMapper) create((CoroutineContinuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result is a failure; otherwise returns items as is, without
        // suspending.
        ResultKt.throwOnFailure(obj);
        return items;
    }
}
