/*
 * Fills a NotificationBuilder for a weather-change push with a caller-given title and body, a
 * fixed weather-change icon and a tap action from the source's push type. create copies title,
 * content, source and flag into a fresh instance bound to the builder receiver. invoke runs create
 * and then invokeSuspend, which sets the fields and returns without suspending.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;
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

public final class WeatherChangePushBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherChangeSource source;
    public final String title;
    public final String content;
    public final boolean launchFlag;
    public Object builder;

    public WeatherChangePushBuilder(String title, String content, WeatherChangeSource source, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.title = title;
        this.content = content;
        this.source = source;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        WeatherChangeSource weatherChangeSource = this.source;
        boolean flag = this.launchFlag;
        WeatherChangePushBuilder weatherChangePushBuilder = new WeatherChangePushBuilder(this.title, this.content, weatherChangeSource, flag, completion);
        // Binding on the copy keeps each run's builder separate.
        weatherChangePushBuilder.builder = value;
        return weatherChangePushBuilder;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((WeatherChangePushBuilder) create((NotificationBuilder) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any field is set.
        ResultKt.throwOnFailure(result);
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.builder;
        notificationBuilder.title = this.title;
        // Unlike the click and resource builders, the body is passed in rather than read from a
        // string resource, so no application context is needed.
        notificationBuilder.content = this.content;
        notificationBuilder.iconRes = new Integer(R.drawable.ic_push_weather_change);
        WeatherChangeSource weatherChangeSource = this.source;
        // getPushType is called twice, once for the request code and once for the type id; each
        // call reads the source's current push type.
        int requestCode = weatherChangeSource.getPushType().requestCode();
        int marker = MainActivity.launchMarker;
        notificationBuilder.action = NotificationHelper.newPendingAction(notificationBuilder, requestCode, AppHelpers.mainIntent(weatherChangeSource.getPushType().typeId(), this.launchFlag, null, null));
        return Unit.INSTANCE;
    }
}
