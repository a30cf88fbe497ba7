/*
 * Suspend lambda that receives a LocatedCity and logs dw_citysearch_locate_permission_suc when the
 * city reports success, otherwise dw_citysearch_locate_permission_cancel. The city travels from
 * invoke through create into locateResult and is read back in invokeSuspend.
 */
package app.citysearch;

import app.location.LocatedCity;
import app.tracking2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocatePermissionResultEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create, before invokeSuspend reads it; if it is left null, the isSuccess call
     * throws NullPointerException.
     */
    public Object locateResult;

    public LocatePermissionResultEvent(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LocatePermissionResultEvent locatePermissionResultEvent = new LocatePermissionResultEvent(2, continuation);
        locatePermissionResultEvent.locateResult = obj;
        return locatePermissionResultEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Because of the cast to LocatedCity, any other argument type fails before anything is
        // logged.
        return ((LocatePermissionResultEvent) create((LocatedCity) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        LocatedCity locatedCity = (LocatedCity) this.locateResult;
        // Exactly one of the two events is logged per run, and any result that is not a success is
        // logged as cancel.
        if (locatedCity.isSuccess()) {
            AppHelpers.logStatEvent("dw_citysearch_locate_permission_suc", null);
        } else {
            AppHelpers.logStatEvent("dw_citysearch_locate_permission_cancel", null);
        }
        return Unit.INSTANCE;
    }
}
