/*
 * Unlike the air and quake builders, this one resolves its strings through the static
 * App.appContext rather than a captured Context, so App.appContext has to be non-null when
 * invokeSuspend runs. invoke copies sunriseTime, owner and flag into a fresh instance that carries
 * the NotificationBuilder receiver. invokeSuspend fills that builder in one step and returns Unit.
 */
package app.weather.alert;

import android.content.Context;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.alert.PushType;
import app.push.LocalPushCenter;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.App;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Builds the sunrise push: a title carrying the weather text (SunriseNoticeBar passes it), fixed tap text, the sunrise
 * icon, and an action to the landing page.
 */
public final class SunrisePushNotificationBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The only format argument of wetter_sunrise_push, inserted exactly as the caller passed it.
     */
    public final String sunriseTime;
    /**
     * Only displayMode is read: the PushType that gives the notification id and the kind code.
     */
    public final SunriseNoticeBar owner;
    /**
     * Passed unchanged as the second argument of buildLandingPage.
     */
    public final boolean flag;
    /**
     * Receiver NotificationBuilder. The constructor leaves it null; only the copy returned by
     * create holds it.
     */
    public Object builder;

    public SunrisePushNotificationBuilder(String sunriseTime, SunriseNoticeBar owner, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.sunriseTime = sunriseTime;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        SunriseNoticeBar owner = this.owner;
        boolean flag = this.flag;
        SunrisePushNotificationBuilder copy = new SunrisePushNotificationBuilder(sunriseTime, owner, flag, continuation);
        copy.builder = builder;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SunrisePushNotificationBuilder) create((NotificationBuilder) o, (Continuation) o1))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the builder is modified.
        ResultKt.throwOnFailure(result);
        NotificationBuilder builder = (NotificationBuilder) this.builder;
        Context appContext = App.appContext;
        // The title is sunriseTime formatted into wetter_sunrise_push through the application
        // context.
        builder.title = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_sunrise_push, sunriseTime);
        builder.text = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_push_click);
        builder.color = Integer.valueOf(R.drawable.ic_push_sunrise);

        PushType type = owner.displayMode;
        // The same id names the notification and its pending action.
        int notificationId = type.getNotificationId();
        int companionState = MainActivity.companionState;
        builder.action = NotificationHelper.newPendingAction(builder, notificationId,
                LocalPushCenter.buildLandingPage(type.getKindCode(), flag, null, null, 12));

        return Unit.INSTANCE;
    }
}
