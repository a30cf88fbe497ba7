package app.worker.tasks;

import app.report.ReportDispatcher;

import J6.C_2;

import app.runtime.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q6.i_2;

/** Suspend lambda that calls {@code ReportDispatcher.instance.schedule(-1, 3, -1)}. */
public final class WorkerLaunchCoroutine extends i_2 implements Function2 {

    public WorkerLaunchCoroutine(int arity, o6.a_2 sub) {
        super(arity, sub);
    }

    @Override public final o6.a_2 create(Object arg, o6.a_2 completion) {
        // The argument is ignored; every call gets a fresh arity-2 instance bound to the given
        // completion.
        return new WorkerLaunchCoroutine(2, completion);
    }

    @Override public final Object invoke(Object scope, Object completion) {
        return ((WorkerLaunchCoroutine) create((C_2) scope, (o6.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        p6.a_2 m = p6.a_2.COROUTINE_SUSPENDED;
        q_2.b(result);
        ReportDispatcher dispatcher = ReportDispatcher.instance;
        // Nothing here suspends, so the lambda always finishes on its first call and returns Unit.
        dispatcher.schedule(-1, 3, -1);
        return Unit.INSTANCE;
    }
}
