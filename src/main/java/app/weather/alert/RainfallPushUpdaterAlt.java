/*
 * Suspend lambda that writes a caller-given title and text into a NotificationBuilder for a
 * rainfall notice, with a drawable id in the color field and a tap action. create clones title,
 * text, rule and flag into a new instance and stores the builder in scope. invoke runs that
 * instance's invokeSuspend once with Unit, and no suspending call is made.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the rainfall notification.
public final class RainfallPushUpdaterAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final WeatherAlertRule rule;
    public final boolean flag;
    public final String title, text;

    public RainfallPushUpdaterAlt(String title, String text, WeatherAlertRule rule, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.rule = rule;
        this.flag = flag;
        this.title = title;
        this.text = text;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WeatherAlertRule rule = this.rule;
        boolean flag = this.flag;
        RainfallPushUpdaterAlt s = new RainfallPushUpdaterAlt(title, text, rule, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Passing anything other than a NotificationBuilder first fails here with
        // ClassCastException.
        RainfallPushUpdaterAlt impl = (RainfallPushUpdaterAlt) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        builder.title = title;
        builder.text = this.text;
        builder.color = new Integer(R.drawable.ic_push_rainfall);
        WeatherAlertRule rule = this.rule;
        // Request code and intent source come from the rule's push type, and flag is passed
        // through to the main intent with null extras.
        builder.action = NotificationHelper.newPendingAction(builder, rule.getPushType().requestCode(), AppHelpers.mainIntent(rule.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
