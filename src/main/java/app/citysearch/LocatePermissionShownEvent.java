package app.citysearch;

import android.view.View;
import app.tracking2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs that the locate permission prompt was shown. The View argument is ignored.
 */
public final class LocatePermissionShownEvent extends q6.i_2 implements Function2 {
    public LocatePermissionShownEvent(int i, o6.a_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation) {
        // The incoming value is dropped and the arity is fixed at 2, so each run starts with no
        // state.
        return new LocatePermissionShownEvent(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-View first argument throws ClassCastException before anything is logged.
        return ((LocatePermissionShownEvent) create((View) obj, (o6.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 suspendMarker = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        // Runs with null parameters and never suspends.
        AppHelpers.logStatEvent("dw_citysearch_locate_permission_show", null);
        return Unit.INSTANCE;
    }
}
