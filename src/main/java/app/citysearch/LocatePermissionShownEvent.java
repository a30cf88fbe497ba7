/*
 * Suspend lambda that logs dw_citysearch_locate_permission_show once per invocation and returns
 * Unit. It takes a View, checked only by the cast in invoke, and then ignores it.
 */
package app.citysearch;

import android.view.View;
import app.tracking2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocatePermissionShownEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public LocatePermissionShownEvent(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Every call gets a new instance with arity 2 that keeps nothing from obj.
        return new LocatePermissionShownEvent(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LocatePermissionShownEvent) create((View) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the log call, so no event is recorded for it.
        kotlin.ResultKt.throwOnFailure(obj);
        AppHelpers.logStatEvent("dw_citysearch_locate_permission_show", null);
        return Unit.INSTANCE;
    }
}
