package app.citysearch;

import app.tracking2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs the city search event each time it runs. It ignores the search text.
 */
public final class CitySearchAnalyticsEvent extends q6.i_2 implements Function2 {
    public CitySearchAnalyticsEvent(int i, o6.a_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation) {
        return new CitySearchAnalyticsEvent(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-CharSequence first argument throws ClassCastException before anything is logged.
        return ((CitySearchAnalyticsEvent) create((CharSequence) obj, (o6.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 suspendMarker = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        // Runs with null parameters and never suspends.
        AppHelpers.logStatEvent("dw_citysearch_search", null);
        return Unit.INSTANCE;
    }
}
