/*
 * Runs a coroutine body that shows an interstitial. It restarts the loader's poll timer with a
 * TimeoutTask due after retryDelayMs. When SdkGlobals.hasTimeout is true, it also registers the
 * activity tracker's lifecycle callbacks once per process and clears loadedFlag and
 * FullscreenCloser. It then calls showAd on the adapter and reports -20012 if that returns false.
 * The body completes in one step without suspending.
 */
package app.ads5;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartTimeoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final BaseInterstitialAdapter listener;
    public final InterstitialLoader loader;

    public StartTimeoutCoroutine(InterstitialLoader interstitialLoader, Activity activity, BaseInterstitialAdapter listener, Continuation continuation) {
        super(2, continuation);
        this.loader = interstitialLoader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StartTimeoutCoroutine(this.loader, this.activity, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartTimeoutCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The previous poll is cancelled before a new Timer is created, so only one timer from
        // this path stays scheduled.
        this.loader.cancelPoll();
        this.loader.pollTimer = new Timer();
        // The delay is in milliseconds, read from the loader at run time; mode 1 selects the
        // TimeoutTask branch used here.
        this.loader.pollTimer.schedule(new TimeoutTask(this.loader, 1), this.loader.retryDelayMs);
        if (SdkGlobals.hasTimeout()) {
            ActivityTracker2 activityManager = AdManagerHolder.activityManager;
            Context context = this.activity;
            // Double-checked locking: a quick unlocked read, then a second check under the class
            // lock, so concurrent runs register the callbacks once.
            if (!ActivityTracker2.initialized) {
                synchronized (ActivityTracker2.class) {
                    if (!ActivityTracker2.initialized) {
                        try {
                            Context applicationContext = context.getApplicationContext();
                            Application application;
                            if (applicationContext instanceof Application) {
                                application = (Application) applicationContext;
                            } else {
                                application = null;
                            }
                            // initialized becomes true only after registration. A context whose
                            // application context is not an Application leaves the flag false, and
                            // a later run tries again.
                            if (application != null) {
                                context.getPackageName();
                                application.registerActivityLifecycleCallbacks(activityManager.handler);
                                ActivityTracker2.initialized = true;
                            }
                        } catch (Exception e) {
                            // The exception is printed and swallowed; the flag stays false, so a
                            // later run retries.
                            e.printStackTrace();
                        }
                    }
                }
            }
            this.loader.loadedFlag = false;
            FullscreenCloser.reset();
        }
        HashMap hashMap = new HashMap();
        hashMap.put("o8wt", this.loader.adInfo.tag);
        hashMap.put("u20r", new Long(this.loader.adInfo.createdAt));
        // The adapter shows against the captured activity; a false return is turned into error
        // -20012 on the loader.
        if (!this.listener.showAd(this.activity)) {
            this.loader.reportError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
