/*
 * Fills a NotificationBuilder for a temperature-change push about one city and chooses the icon
 * from the sign of the difference. create copies the city, difference, factory and flag into a new
 * instance and binds the builder receiver. invoke runs create and then invokeSuspend, which sets
 * title, body, icon and tap action without suspending.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.alert.PushType;
import app.city.City;
import app.dialog.AppHelpers;
import app.util2.WeatherUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ForecastTempPushBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final City city;
    public final ForecastPushFactory factory;
    public final int tempDiff;
    public final boolean launchFlag;
    public Object builder;

    public ForecastTempPushBuilder(City city, int tempDiff, ForecastPushFactory factory, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.city = city;
        this.factory = factory;
        this.tempDiff = tempDiff;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ForecastPushFactory forecastPushFactory = this.factory;
        boolean flag = this.launchFlag;
        ForecastTempPushBuilder forecastTempPushBuilder = new ForecastTempPushBuilder(this.city, this.tempDiff, forecastPushFactory, flag, completion);
        // The receiver is bound on the copy, so each run has its own builder.
        forecastTempPushBuilder.builder = value;
        return forecastTempPushBuilder;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ForecastTempPushBuilder) create((NotificationBuilder) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if started with a failure result.
        ResultKt.throwOnFailure(result);
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.builder;
        notificationBuilder.title = this.city.getName();
        int diff = this.tempDiff;
        // The body text comes from WeatherUtils with the flag set to true, unlike TempPushBuilder,
        // which passes false.
        notificationBuilder.content = WeatherUtils.INSTANCE.getTemperatureDiffText(diff, true);
        // Only a positive difference gets the up icon: 3 picks ic_push_temp_up, while 0 and -2
        // both pick ic_push_btemp.
        notificationBuilder.iconRes = diff > 0 ? new Integer(R.drawable.ic_push_temp_up)
                : new Integer(R.drawable.ic_push_btemp);
        // The push type is read once and reused for both the request code and the intent's type
        // id.
        PushType pushType = this.factory.getPushType();
        int requestCode = pushType.requestCode();
        int marker = MainActivity.launchMarker;
        notificationBuilder.action = NotificationHelper.newPendingAction(notificationBuilder, requestCode, AppHelpers.mainIntent(pushType.typeId(), this.launchFlag, null, null));
        return Unit.INSTANCE;
    }
}
