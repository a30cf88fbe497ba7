/*
 * Suspending function of a FlowCollector, a Throwable and a continuation that prints the
 * throwable's stack trace and returns Unit without suspending. invoke copies the throwable into a
 * fresh instance bound to the given continuation and runs it at once. All three modes behave the
 * same.
 */
package app.alert;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowableTraceFunction extends SuspendLambda implements Function3 {
    /**
     * Set only on the copy made by invoke. A null throwable makes invokeSuspend throw
     * NullPointerException.
     */
    public Throwable error;
    public final int mode;

    @Override
    public final Object invoke(Object collectorArg, Object errorArg, Object continuationArg) {
        int mode = this.mode;
        FlowCollector collector = (FlowCollector) collectorArg;
        Throwable throwable = (Throwable) errorArg;
        Continuation continuation = (Continuation) continuationArg;
        // Modes 0 and 1 are kept as they are, and any other value such as 5 becomes 2 on the copy.
        // The arity passed is always 3.
        switch (mode) {
            case 0:
                // A new instance per call keeps another invocation from overwriting the error
                // field.
                ThrowableTraceFunction zeroMode = new ThrowableTraceFunction(3, continuation, 0);
                zeroMode.error = throwable;
                return zeroMode.invokeSuspend(Unit.INSTANCE);
            case 1:
                ThrowableTraceFunction oneMode = new ThrowableTraceFunction(3, continuation, 1);
                oneMode.error = throwable;
                return oneMode.invokeSuspend(Unit.INSTANCE);
            default:
                ThrowableTraceFunction otherMode = new ThrowableTraceFunction(3, continuation, 2);
                otherMode.error = throwable;
                return otherMode.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Started with Unit, so this throws only if resumed with a failed Kotlin Result.
                ResultKt.throwOnFailure(result);
                // Output goes to System.err, where printStackTrace writes by default.
                this.error.printStackTrace();
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons oneSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.error.printStackTrace();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons otherSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                this.error.printStackTrace();
                return Unit.INSTANCE;
        }
    }

    public ThrowableTraceFunction(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }
}
