/*
 * Reads a JSON list from Prefs under one key and parses it with Gson into the type
 * EarthquakeListTypeToken describes. Whenever nothing usable is stored, it returns an empty list
 * rather than null.
 */
package app.city.forecast;

import java.util.List;

import app.util2.JsonUtils2;
import app.util2.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reads the list SaveListAction writes, parsed as EarthquakeListTypeToken's type.
 */
@SuppressWarnings("unused")
public final class LoadCachedListAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public LoadCachedListAction(int arity, kotlin.coroutines.Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // Copies always get arity 2, whatever value this instance was built with.
        return new LoadCachedListAction(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadCachedListAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Prefs prefs = Prefs.getInstance();
        List list = null;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            String string = prefs.getString("pfELAU6uDV9Njg4", "");
            if (string != null) {
                try {
                    // A parse error is printed and swallowed, which leaves list null so the
                    // empty-list fallback below applies.
                    list = (List) JsonUtils2.INSTANCE.getGson().fromJson(string, new EarthquakeListTypeToken().getType());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } catch(Throwable th) {
            kotlin.Result.Companion companion2 = kotlin.Result.Companion;
            // The failure value built here is discarded, so any other error also ends in the empty
            // list.
            kotlin.ResultKt.createFailure(th);
        }
        // A missing key, a stored JSON null or a failed parse all reach this branch, so callers
        // never receive null.
        if (list == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
