/*
 * Fills a NotificationBuilder for a city temperature-change push driven by a WeatherAlertRule and
 * picks the icon from the sign of the difference. create copies city, difference, rule and flag
 * into a new instance bound to the builder receiver. invoke runs create and then invokeSuspend,
 * which sets title, body, icon and tap action without suspending.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.city.City;
import app.dialog.AppHelpers;
import app.util2.WeatherUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TempPushBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final City city;
    public final WeatherAlertRule rule;
    public final int tempDiff;
    public final boolean launchFlag;
    public Object builder;

    public TempPushBuilder(City city, int tempDiff, WeatherAlertRule rule, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.city = city;
        this.rule = rule;
        this.tempDiff = tempDiff;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        WeatherAlertRule weatherAlertRule = this.rule;
        boolean flag = this.launchFlag;
        TempPushBuilder tempPushBuilder = new TempPushBuilder(this.city, this.tempDiff, weatherAlertRule, flag, completion);
        // The receiver is bound on the copy, so runs don't share builder.
        tempPushBuilder.builder = value;
        return tempPushBuilder;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((TempPushBuilder) create((NotificationBuilder) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before reading builder.
        ResultKt.throwOnFailure(result);
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.builder;
        notificationBuilder.title = this.city.getName();
        int diff = this.tempDiff;
        // Passes false to the diff text where ForecastTempPushBuilder passes true; otherwise the
        // two builders fill the same fields.
        notificationBuilder.content = WeatherUtils.INSTANCE.getTemperatureDiffText(diff, false);
        // Zero counts as not rising: diff 5 gives ic_push_temp_up, while diff 0 or -1 gives
        // ic_push_btemp.
        notificationBuilder.iconRes = diff > 0 ? new Integer(R.drawable.ic_push_temp_up)
                : new Integer(R.drawable.ic_push_btemp);
        WeatherAlertRule weatherAlertRule = this.rule;
        int requestCode = weatherAlertRule.getPushType().requestCode();
        int marker = MainActivity.launchMarker;
        // The rule's push type supplies both the request code and the intent's type id, and
        // launchFlag is passed to mainIntent.
        notificationBuilder.action = NotificationHelper.newPendingAction(notificationBuilder, requestCode, AppHelpers.mainIntent(weatherAlertRule.getPushType().typeId(), this.launchFlag, null, null));
        return Unit.INSTANCE;
    }
}
