/*
 * Suspend lambda that fills a NotificationBuilder for a wind speed notice tied to a
 * WindSpeedCondition. create builds a new instance with the same title, text, condition and flag
 * and stores the builder in scope; invoke runs invokeSuspend once with Unit. The body makes no
 * suspending call. It copies the two strings, puts a drawable id in the color field and builds a
 * tap action from the condition.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the wind speed notification for a WindSpeedCondition.
public final class WindspeedWidgetUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final WindSpeedCondition condition;
    public final boolean flag;
    public final String title, text;

    public WindspeedWidgetUpdater(String str, String str2, WindSpeedCondition windSpeedCondition, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.title = str;
        this.text = str2;
        this.condition = windSpeedCondition;
        this.flag = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WindSpeedCondition condition = this.condition;
        boolean flag = this.flag;
        String title = this.title, text = this.text;
        WindspeedWidgetUpdater s = new WindspeedWidgetUpdater(title, text, condition, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast means a first argument that is not a NotificationBuilder throws
        // ClassCastException.
        WindspeedWidgetUpdater impl = (WindspeedWidgetUpdater) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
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
        WindSpeedCondition windSpeedCondition = this.condition;
        // The request code and intent source both come from the condition's push type, and flag is
        // forwarded to the main intent with null extras.
        builder.action = NotificationHelper.newPendingAction(builder, windSpeedCondition.getPushType().requestCode(), AppHelpers.mainIntent(windSpeedCondition.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
