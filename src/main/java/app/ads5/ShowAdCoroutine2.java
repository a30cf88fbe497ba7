/*
 * Runs a coroutine body that asks a native adapter to draw into the given container with the
 * AdContainer parameters. When showNative returns false, it reports error -20012 through the
 * ExpressLoader. The body runs in one step without suspending. invoke goes through create, so each
 * launch gets its own instance with the same captured adapter, activity, container, parameters and
 * loader.
 */
package app.ads5;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.views.AdContainer;

public final class ShowAdCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExpressLoader callback;
    public final BaseAdapter manager;
    public final AdContainer params;
    public final ViewGroup container;
    public final android.app.Activity activity;

    public ShowAdCoroutine2(BaseAdapter adapter, Activity activity, ViewGroup viewGroup, AdContainer adContainer, ExpressLoader loader, Continuation completion) {
        super(2, completion);
        this.manager = adapter;
        this.activity = activity;
        this.container = viewGroup;
        this.params = adContainer;
        this.callback = loader;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowAdCoroutine2(this.manager, this.activity, this.container, this.params, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowAdCoroutine2) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any drawing is attempted.
        ResultKt.throwOnFailure(result);
        // showNative's boolean is the only failure signal checked here. An exception it throws is
        // not caught and propagates out of the coroutine.
        if (!this.manager.showNative(this.container, this.params)) {
            this.callback.reportError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
