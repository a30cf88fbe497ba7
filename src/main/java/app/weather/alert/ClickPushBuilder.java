/*
 * Fills a NotificationBuilder with a caller-given title, a fixed string-resource body, the sunset
 * icon and a tap action. create copies the captured values into a fresh instance and binds the
 * builder receiver; invoke runs create and then invokeSuspend. invokeSuspend writes the fields and
 * a tap action whose request code and intent type both come from the SunsetAlertCheck's push type.
 */
package app.weather.alert;

import android.content.Context;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.App;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClickPushBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final SunsetAlertCheck check;
    public final boolean launchFlag;
    public Object builder;

    public ClickPushBuilder(String title, SunsetAlertCheck check, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.title = title;
        this.check = check;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SunsetAlertCheck sunsetAlertCheck = this.check;
        boolean flag = this.launchFlag;
        // A fresh copy per run keeps each receiver in its own builder field instead of this
        // instance's.
        ClickPushBuilder clickPushBuilder = new ClickPushBuilder(this.title, sunsetAlertCheck, flag, completion);
        clickPushBuilder.builder = value;
        return clickPushBuilder;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ClickPushBuilder) create((NotificationBuilder) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was started with a failure result; the body itself never suspends
        // and returns Unit directly.
        ResultKt.throwOnFailure(result);
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.builder;
        notificationBuilder.title = this.title;
        Context context = App.appContext;
        // Reads the static application context, so it must be set before this lambda runs.
        notificationBuilder.content = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_push_click);
        notificationBuilder.iconRes = new Integer(R.drawable.ic_push_sunset);
        SunsetAlertCheck sunsetAlertCheck = this.check;
        int requestCode = sunsetAlertCheck.getPushType().requestCode();
        int marker = MainActivity.launchMarker;
        // The request code and the intent's type id both come from the check's push type, and
        // launchFlag is passed to mainIntent.
        notificationBuilder.action = NotificationHelper.newPendingAction(notificationBuilder, requestCode, AppHelpers.mainIntent(sunsetAlertCheck.getPushType().typeId(), this.launchFlag, null, null));
        return Unit.INSTANCE;
    }
}
