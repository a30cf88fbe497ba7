/*
 * Reacts to a broadcast Intent for SplashActivity without ever suspending. create copies the
 * activity reference and stores the Intent, and invoke builds that fresh instance and runs
 * invokeSuspend at once. It can finish the activity, or it can change the static flags
 * isAlarmRinging and isSpeaking, depending on the action. Unknown or null actions return Unit with
 * no effect.
 */
package app.ui.support;

import android.content.Intent;

import com.lorlerio.dailyalert.ui.splash.SplashActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
/** Handles screen and system-dialog broadcasts for {@link SplashActivity}. */
public final class ScreenEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashActivity activity;

    /**
     * Set only by create, so an instance built straight from the constructor has a null intent and
     * would fail in invokeSuspend.
     */
    public Object intent;

    public ScreenEventCoroutine(SplashActivity activity, kotlin.coroutines.Continuation sub) {
        super(2, sub);
        this.activity = activity;
    }

    @Override public final kotlin.coroutines.Continuation create(Object arg, kotlin.coroutines.Continuation completion) {
        ScreenEventCoroutine instance = new ScreenEventCoroutine(activity, completion);
        instance.intent = arg;
        return instance;
    }

    @Override public final Object invoke(Object intent, Object completion) {
        // Each call gets its own instance, so two intents never overwrite each other's stored
        // intent.
        return ((ScreenEventCoroutine) create((Intent) intent, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons m = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Intent intent = (Intent) this.intent;
        String action = intent.getAction();
        if (action != null) {
            // The hash only selects a branch, and equals confirms the string, so another action
            // with a colliding hash changes nothing.
            int hashCode = action.hashCode();
            if (hashCode != -2128145023) {
                if (hashCode != -1454123155) {
                    if (hashCode != -403228793) {
                        if (hashCode == 823795052 && action.equals("android.intent.action.USER_PRESENT")) {
                            activity.finish();
                        }
                    } else if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                        // Only the reason "homekey" sets isSpeaking and finishes the activity;
                        // other reasons and a missing extra are ignored.
                        String stringExtra = intent.getStringExtra("reason");
                        if ("homekey".equals(stringExtra)) {
                            SplashActivity.isSpeaking = true;
                            activity.finish();
                        }
                    }
                } else if (action.equals("android.intent.action.SCREEN_ON")) {
                    // Screen on clears the flag and screen off sets it, so it tracks the latest
                    // screen state seen.
                    SplashActivity.isAlarmRinging = false;
                }
            } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                SplashActivity.isAlarmRinging = true;
            }
        }
        return Unit.INSTANCE;
    }
}
