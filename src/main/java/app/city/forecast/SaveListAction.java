package app.city.forecast;

import java.io.Serializable;
import java.util.List;

import app.util2.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores items under the key LoadCachedListAction reads. Each create call
 * builds a new instance holding the same list.
 */
@SuppressWarnings("unused")
public final class SaveListAction extends q6.i_2 implements Function2 {

    public final List items;

    public SaveListAction(List items, o6.a_2 completion) {
        super(2, completion);
        this.items = items;
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation2) {
        return new SaveListAction(items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveListAction) create((J6.C_2) obj, (o6.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 coroutineSingletons = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        Serializable putList = Prefs.instance.putList("pfELAU6uDV9Njg4", items);
        return new k6.o_2<>(putList);
    }
}
