/*
 * Loads the list that SaveCachedListAction stores, reading its key from Prefs and parsing the JSON
 * with Gson as DailyListTypeToken's type. An absent value or any failure yields an empty list,
 * never null.
 */
package app.city.forecast;

import java.util.List;

import app.util2.JsonUtils2;
import app.util2.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unused")
public final class LoadListAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public LoadListAction(int arity, kotlin.coroutines.Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // Copies always get arity 2, which matches the two-argument invoke below.
        return new LoadListAction(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadListAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Prefs prefs = Prefs.getInstance();
        List list = null;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            String string = prefs.getString("2xbkLWn8MSuYlRA", "");
            if (string != null) {
                try {
                    // On malformed JSON the stack trace is printed and list stays null.
                    list = (List) JsonUtils2.INSTANCE.getGson().fromJson(string, new DailyListTypeToken().getType());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } catch(Throwable th) {
            kotlin.Result.Companion companion2 = kotlin.Result.Companion;
            // The created failure is neither returned nor rethrown, so errors from Prefs fall
            // through to the empty-list result.
            kotlin.ResultKt.createFailure(th);
        }
        // Example: an unparseable stored string gives emptyList() here, not an exception for the
        // caller.
        if (list == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }
}
