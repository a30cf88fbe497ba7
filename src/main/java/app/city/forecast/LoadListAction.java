package app.city.forecast;

import java.util.List;

import app.util2.JsonUtils2;
import app.util2.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reads the list SaveCachedListAction writes, parsed as DailyListTypeToken's
 * type.
 */
@SuppressWarnings("unused")
public final class LoadListAction extends q6.i_2 implements Function2 {

    public LoadListAction(int arity, o6.a_2 continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation2) {
        return new LoadListAction(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadListAction) create((J6.C_2) obj, (o6.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 coroutineSingletons = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        Prefs prefs = Prefs.instance;
        List list = null;
        try {
            k6.o_2.a_2 companion = k6.o_2.u;
            String string = prefs.getString("2xbkLWn8MSuYlRA", "");
            if (string != null) {
                try {
                    // A parse failure is printed and leaves list null.
                    list = (List) JsonUtils2.gson.fromJson(string, new DailyListTypeToken().getType());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        } catch(Throwable th) {
            k6.o_2.a_2 companion2 = k6.o_2.u;
            k6.q_2.a(th);
        }
        // Missing or unparsable data falls back to A_2.n rather than returning null.
        if (list == null) {
            return app.util.collect.A_2.n;
        }
        return list;
    }
}
