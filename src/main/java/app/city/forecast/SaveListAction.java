/*
 * Coroutine body that stores its list in Prefs under the key LoadCachedListAction reads back. It
 * passes putList's return value on as the coroutine result.
 */
package app.city.forecast;

import java.io.Serializable;
import java.util.List;

import app.util2.Prefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("unused")
public final class SaveListAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Held from construction and reused by each instance that create makes.
     */
    public final List items;

    public SaveListAction(List items, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.items = items;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new SaveListAction(items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each call and runs it with Unit; a first argument that is
        // not a CoroutineScope fails the cast.
        return ((SaveListAction) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure throws here, before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        Object putList = Prefs.getInstance().putList("pfELAU6uDV9Njg4", items);
        return putList;
    }
}
