/*
 * Fills a NotificationBuilder for an air-quality push about one City. invoke copies the captured
 * context, city, rule and flag into a fresh instance that also holds the builder, then runs
 * invokeSuspend on that copy. invokeSuspend sets the title, text, icon and tap action in one pass,
 * never suspends, and returns Unit. The title formats the city name into the wetter_push_air
 * string, and the rule's alert type supplies both the notification id and the landing-page kind
 * code.
 */
package app.weather.alert;

import android.content.Context;
import android.content.Intent;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.alert.PushType;
import app.city.City;
import app.push.LocalPushCenter;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AirPushNotificationBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final City data;
    /**
     * Read only for alertType, which gives both the notification id and the kind code passed to
     * buildLandingPage.
     */
    public final AirContaminationRule provider;
    /**
     * Passed unchanged as the second argument of buildLandingPage.
     */
    public final boolean enabled;
    /**
     * Receiver NotificationBuilder. Only the copy made by create sets it; the constructor leaves
     * it null, so invokeSuspend has to run on a copy.
     */
    public Object builder;

    public AirPushNotificationBuilder(Context context, City data, AirContaminationRule provider, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.data = data;
        this.provider = provider;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        AirContaminationRule provider = this.provider;
        boolean enabled = this.enabled;
        AirPushNotificationBuilder copy = new AirPushNotificationBuilder(context, data, provider, enabled, continuation);
        copy.builder = builder;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((AirPushNotificationBuilder) create((NotificationBuilder) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value holds a failure; a successful value is otherwise ignored.
        ResultKt.throwOnFailure(result);
        NotificationBuilder noticeBuilder = (NotificationBuilder) this.builder;

        // Set title, text, color
        Object[] args = {data.getName()};
        Context context = this.context;
        noticeBuilder.title = context.getString(R.string.wetter_push_air, args);
        noticeBuilder.text = context.getString(R.string.wetter_push_click);
        noticeBuilder.color = Integer.valueOf(R.drawable.ic_push_air);

        // Create notification action
        PushType alertType = provider.alertType;
        int notificationId = alertType.getNotificationId();
        int companionState = MainActivity.companionState;
        Intent intent = LocalPushCenter.buildLandingPage(alertType.getKindCode(), enabled, null, null, 12);
        // The alert type's notification id is reused as the pending action's id.
        noticeBuilder.action = NotificationHelper.newPendingAction(noticeBuilder, notificationId, intent);

        return Unit.INSTANCE;
    }
}
