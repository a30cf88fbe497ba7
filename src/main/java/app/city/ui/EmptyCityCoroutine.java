/*
 * Suspend lambda with no argument whose result is EmptyEvent.INSTANCE on every path, without
 * suspending.
 */
package app.city.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * 返回空事件的协程
 */
public final class EmptyCityCoroutine extends SuspendLambda implements Function1<Object, Object> {

    @Override
    public final Continuation create(Continuation completion) {
        // A new instance per call binds the given continuation.
        return new EmptyCityCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object continuation) {
        ((EmptyCityCoroutine) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return EmptyEvent.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failed Result. A Unit result passes through.
        ResultKt.throwOnFailure(result);
        return EmptyEvent.INSTANCE;
    }

    public EmptyCityCoroutine(int i, Continuation completion) {
        super(i, completion);
    }
}
