/*
 * Fills a NotificationBuilder for an earthquake push. The title comes straight from the quake
 * record, and the text formats the city name plus two quake values into wetter_push_quake. The tap
 * action opens the landing page for the owner's alert type. invoke makes a copy holding the
 * receiver builder and runs invokeSuspend on it, which finishes in one step and returns Unit.
 */
package app.weather.alert;

import android.content.Context;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.alert.PushType;
import app.city.City;
import app.push.LocalPushCenter;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;
import weather.model2.Location2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EarthquakePushNotificationBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the title and of the second and third format arguments.
     */
    public final Location2 quake;
    public final Context context;
    public final City data;
    /**
     * Read only for alertType, which gives the notification id and the kind code.
     */
    public final HazardAlertCheck owner;
    public final boolean flag;
    /**
     * Receiver NotificationBuilder, set only on the copy that create returns.
     */
    public Object builder;

    public EarthquakePushNotificationBuilder(Location2 quake, Context context, City data, HazardAlertCheck owner, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.quake = quake;
        this.context = context;
        this.data = data;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        HazardAlertCheck owner = this.owner;
        boolean flag = this.flag;
        EarthquakePushNotificationBuilder copy = new EarthquakePushNotificationBuilder(quake, context, data, owner, flag, continuation);
        copy.builder = builder;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call gets a fresh copy, so builders filled from one lambda object never share a
        // receiver.
        return ((EarthquakePushNotificationBuilder) create((NotificationBuilder) o, (Continuation) o1))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any field of the builder is touched.
        ResultKt.throwOnFailure(result);
        NotificationBuilder builder = (NotificationBuilder) this.builder;

        builder.title = quake.getTitle();
        String distance = quake.getLongitude() + "km";
        // getString receives the arguments in this order: city name, the km string, then the
        // Double. The format string's placeholders decide where each one lands.
        Object[] args = {data.getName(), distance, Double.valueOf(quake.getLatitude())};
        builder.text = context.getString(R.string.wetter_push_quake, args);
        builder.color = Integer.valueOf(R.drawable.ic_push_earthquake);

        PushType alertType = owner.alertType;
        int notificationId = alertType.getNotificationId();
        int companionState = MainActivity.companionState;
        // The notification id of the owner's alert type doubles as the id of the pending action.
        builder.action = NotificationHelper.newPendingAction(builder, notificationId,
                LocalPushCenter.buildLandingPage(alertType.getKindCode(), this.flag, null, null, 12));

        return Unit.INSTANCE;
    }
}
