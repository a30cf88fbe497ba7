/*
 * A suspend lambda whose only work is one call to ReportDispatcher.instance.schedule, after which
 * it completes with Unit without suspending. It can be started with any scope, which it never
 * reads.
 */
package app.worker.tasks;

import app.report.ReportDispatcher;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Suspend lambda that calls {@code ReportDispatcher.instance.schedule(-1, 3, -1)}. */
public final class WorkerLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public WorkerLaunchCoroutine(int arity, kotlin.coroutines.Continuation sub) {
        super(arity, sub);
    }

    @Override public final kotlin.coroutines.Continuation create(Object arg, kotlin.coroutines.Continuation completion) {
        // The scope argument is dropped and the arity is always 2.
        return new WorkerLaunchCoroutine(2, completion);
    }

    @Override public final Object invoke(Object scope, Object completion) {
        return ((WorkerLaunchCoroutine) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons m = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so schedule is not called in that case.
        ResultKt.throwOnFailure(result);
        ReportDispatcher dispatcher = ReportDispatcher.instance;
        // Runs on whichever thread resumes this lambda.
        dispatcher.schedule(-1, 3, -1);
        return Unit.INSTANCE;
    }
}
