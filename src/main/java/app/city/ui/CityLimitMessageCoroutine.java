/*
 * Suspend lambda with no argument that produces a ShowToastEvent holding the app's
 * wetter_city_txt_least string. It never suspends: invokeSuspend rethrows a failed result, then
 * reads the string through App.appContext and returns the event at once. The string is resolved on
 * each run, so it follows the current locale resources.
 */
package app.city.ui;

import android.content.Context;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.App;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * 返回城市提示信息的协程
 */
public final class CityLimitMessageCoroutine extends SuspendLambda implements Function1<Object, Object> {

    @Override
    public final Continuation create(Continuation completion) {
        // A new instance per call binds the given continuation. Arity 1 matches Function1.
        return new CityLimitMessageCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object continuation) {
        // The argument is the caller's continuation. The new instance runs its body immediately
        // with Unit as the result.
        return ((CityLimitMessageCoroutine) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Context context = App.appContext;
        // Needs App.appContext to be set before this runs. If it is null, this throws
        // NullPointerException.
        String string = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_city_txt_least);
        return new ShowToastEvent(string);
    }

    public CityLimitMessageCoroutine(int i, Continuation completion) {
        super(i, completion);
    }
}
