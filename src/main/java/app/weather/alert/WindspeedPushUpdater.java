/*
 * Suspend lambda that fills a NotificationBuilder for a wind speed notice from a title and text
 * given by the caller. create copies title, text, rule and flag into a new instance and puts the
 * builder in scope; invoke runs invokeSuspend once with Unit. The body does not suspend. It sets
 * the two strings, a drawable id in the color field and a tap action built from the rule.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the wind speed notification.
public final class WindspeedPushUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final WeatherAlertRule rule;
    public final boolean flag;
    public final String title, text;

    public WindspeedPushUpdater(String str, String str2, WeatherAlertRule weatherAlertRule, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.rule = weatherAlertRule;
        this.flag = z;
        this.title = str;
        this.text = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WeatherAlertRule anchor = this.rule;
        boolean flag = this.flag;
        String str = this.title;
        String str2 = this.text;
        WindspeedPushUpdater alertRule = new WindspeedPushUpdater(str, str2, anchor, flag, continuation);
        alertRule.scope = obj;
        return alertRule;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than a NotificationBuilder as the first argument throws
        // ClassCastException here.
        WindspeedPushUpdater impl = (WindspeedPushUpdater) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        builder.title = title;
        builder.text = text;
        builder.color = new Integer(R.drawable.ic_push_windspeed);
        WeatherAlertRule rule = this.rule;
        // The rule's push type supplies both the request code and the intent source; flag goes
        // unchanged into the main intent.
        builder.action = NotificationHelper.newPendingAction(builder, rule.getPushType().requestCode(), AppHelpers.mainIntent(rule.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
