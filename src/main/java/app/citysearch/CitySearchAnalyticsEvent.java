/*
 * Suspend lambda of two arguments that logs the stat event dw_citysearch_search, with no extra
 * data, each time it is invoked, and then returns Unit. The first argument is cast to CharSequence
 * but otherwise unused.
 */
package app.citysearch;

import app.tracking2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CitySearchAnalyticsEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public CitySearchAnalyticsEvent(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Ignores obj and builds a fresh instance with arity 2 for every call.
        return new CitySearchAnalyticsEvent(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CitySearchAnalyticsEvent) create((CharSequence) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any event is logged.
        kotlin.ResultKt.throwOnFailure(obj);
        AppHelpers.logStatEvent("dw_citysearch_search", null);
        return Unit.INSTANCE;
    }
}
