/*
 * Fills a NotificationBuilder for a weather warning with a title and text supplied by the caller.
 * Its tap action targets MainActivity directly instead of going through
 * LocalPushCenter.buildLandingPage. The Intent carries the alert kind code, the flag, page number
 * 1 and the city's geoname id; the geoname id is wrapped in a Bundle through AdUtils.toBundle. As
 * in the other builders, invoke copies the captured values into a new instance holding the
 * receiver, and invokeSuspend finishes in one step.
 */
package app.weather.alert;

import android.content.Context;
import android.content.Intent;

import app.ads6.AdUtils;
import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.alert.PushType;
import app.city.City;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.App;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WarnPushNotificationBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used verbatim as the notification title; no formatting happens here.
     */
    public final String title;
    public final String text;
    /**
     * Read only for alertType, which gives the notification id and the kind code.
     */
    public final WeatherNotifier owner;
    public final boolean flag;
    /**
     * Only its geoname id is read, for the Intent extras.
     */
    public final City data;
    /**
     * Receiver NotificationBuilder, set only on the copy made by create.
     */
    public Object builder;

    public WarnPushNotificationBuilder(String title, String text, WeatherNotifier owner, boolean flag, City data, Continuation continuation) {
        super(2, continuation);
        this.title = title;
        this.text = text;
        this.owner = owner;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        boolean flag = this.flag;
        City data = this.data;
        WarnPushNotificationBuilder copy = new WarnPushNotificationBuilder(title, text, owner, flag, data, continuation);
        copy.builder = builder;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((WarnPushNotificationBuilder) create((NotificationBuilder) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        NotificationBuilder builder = (NotificationBuilder) this.builder;
        builder.title = title;
        builder.text = text;
        builder.color = Integer.valueOf(R.drawable.ic_push_warn);

        PushType alertType = owner.alertType;
        int notificationId = alertType.getNotificationId();
        int companionState = MainActivity.companionState;
        int kindCode = alertType.getKindCode();
        // Page number 1, the same value HomeWidgetBinder passes for its warning row.
        Integer landingPage = Integer.valueOf(1);
        Context appContext = App.appContext;
        Context context = com.lorlerio.dailyalert.App.appContext;
        // Opens the main screen on the warning page for this city
        Intent intent = new Intent(context, MainActivity.class);
        // These extra keys must match, character for character, the keys the receiving side reads.
        // Changing one silently drops that value.
        intent.putExtra("tUS6ByvAisuox9M", kindCode);
        intent.putExtra("9iVUKTuN@PBh0GF", flag);
        // Stored as a primitive int through intValue, not as the boxed Integer.
        intent.putExtra("2Xi#kfeF4VOznbd", landingPage.intValue());
        Long geonameId = data.getGeonameId();
        Pair[] pairs = new Pair[]{new Pair<>("tsDGVjPUTiY5bqQ", geonameId)};
        // putExtras merges this Bundle into the extras already set, so the three earlier values
        // stay alongside the geoname id.
        intent.putExtras(AdUtils.toBundle(pairs));

        // The alert type's notification id is reused as the pending action's id.
        builder.action = NotificationHelper.newPendingAction(builder, notificationId, intent);

        return Unit.INSTANCE;
    }
}
