/*
 * Suspend block taking two arguments that refreshes widgets by calling
 * WidgetRefresher.updateWidgets once and then finishing with Unit, without ever suspending. Each
 * invoke builds a new copy through create and runs that copy's body.
 */
package app.widget;

import app.runtime.RuntimeScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateWidgetsLambda extends SuspendLambda implements Function2 {
    public final WidgetRefresher owner;

    public UpdateWidgetsLambda(WidgetRefresher provider, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = provider;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateWidgetsLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a RuntimeScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((UpdateWidgetsLambda) create((RuntimeScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any widget work.
        ResultKt.throwOnFailure(obj);
        WidgetRefresher.updateWidgets();
        return Unit.a;
    }
}
