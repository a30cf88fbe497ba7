/*
 * Decides whether the app-score guide dialog may be shown, as a suspend lambda bound to an
 * AppScoreTask. invoke builds a fresh instance through create and runs invokeSuspend. That checks,
 * in order, a settings flag, how often the dialog has been shown, the launch count, the time since
 * first install and the day of the last showing. The first failing check returns FALSE, and TRUE
 * comes back only when all pass. No step suspends, so a Boolean is returned directly on every
 * path.
 */
package app.analytics2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.reflect.KProperty;
import app.indexing.AppHelpers;
import app.runtime.ResultKt;
import app.runtime.LazyValue;
import app.settings.AppSettings;
import app.time.TimeUnit2;
import app.util2.DateUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EligibilityCheck extends SuspendLambda implements Function2 {

    public final AppScoreTask owner;

    public EligibilityCheck(AppScoreTask _task, Continuation _c) {
        super(2, _c);
        owner = _task;
    }

    @Override
    public final Continuation create(Object _s, Continuation _c) {
        // Each start gets a new instance, and only the owner task is carried over.
        EligibilityCheck second = new EligibilityCheck(owner,_c);
        return second;
    }

    @Override
    public final Object invoke(Object _s, Object _c) {
        return ((EligibilityCheck) create((CoroutineScope)_s, (Continuation)_c)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object _u) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.ensureSuccess(_u);
        // Check if guide should be displayed
        AppSettings settings = AppSettings.INSTANCE;
        KProperty property = AppSettings.PROPERTIES[13];

        boolean localCondition = (Boolean) AppSettings.appConfigScoreGuideOpen.read(property);
        if(!localCondition) {
            owner.getClass();
            return Boolean.FALSE;
        }

        int frequency = AppScoreTask.getDialogShowTimes2(owner);
        // With two or more earlier showings the guide is refused, e.g. a frequency of 2 returns
        // FALSE, while 0 or 1 goes on.
        if(frequency >= 2) {
            return Boolean.FALSE;
        }

        int launchCount = AppSettings.getAppLauncherCount2();
        // Launch counts 0 to 2 fail, and the third launch is the first that passes.
        if(launchCount < 3) {
            return Boolean.FALSE;
        }

        long installTime = AppHelpers.getFirstInstallTime();
          long age = System.currentTimeMillis() - installTime;
         long minAge = kotlin.time.b_2.g(1, TimeUnit2.DAYS);
         kotlin.time.a_2.a_3 delayHandler = kotlin.time.a_2.u;

        // An install younger than the one-day threshold built above fails.
        if(age < kotlin.time.a_2.d(minAge)) {
            return Boolean.FALSE;
        }

        LazyValue dateUtils = DateUtils.isoDateParser;
        KProperty lastShownProperty = AppScoreTask.properties[0];
        long lastShownTime = ((Number) owner.dialogShowLastTime.read(lastShownProperty)).longValue();
        long currentTime = System.currentTimeMillis();
        // A showing earlier on the same day blocks the dialog. A last showing on any earlier day
        // lets the check reach TRUE.
        boolean isSameDay = DateUtils.isSameDay(lastShownTime, currentTime);
        if(isSameDay) {
            return Boolean.FALSE;
        }

        boolean result = Boolean.TRUE;
        return result;
    }
}
