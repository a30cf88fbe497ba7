/*
 * Suspend lambda that fills a NotificationBuilder for a rain notice whose title the caller
 * supplies. create builds a new instance carrying title, context, task and flag, with the builder
 * kept in scope; invoke then runs invokeSuspend once with Unit. The body makes no suspending call.
 * It sets the given title, takes a click-prompt text from resources, puts a drawable id in the
 * color field and adds a tap action.
 */
package app.weather.alert;

import android.content.Context;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the rain notification.
public final class RainPushUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final String title;
    public final boolean flag;
    public final RainPushTask task;
    public final Context context;

    public RainPushUpdater(String title, Context context, RainPushTask task, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.title = title;
        this.context = context;
        this.task = task;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String title = this.title;
        RainPushTask task = this.task;
        boolean flag = this.flag;
        // A fresh instance per call means scope is set on the copy, so this lambda's own scope
        // stays untouched.
        RainPushUpdater s = new RainPushUpdater(title, context, task, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast makes a non-NotificationBuilder argument throw ClassCastException.
        RainPushUpdater impl = (RainPushUpdater) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        builder.title = title;
        Context context = this.context;
        builder.text = context.getString(R.string.wetter_push_click);
        builder.color = new Integer(R.drawable.ic_push_rain);
        RainPushTask rainPushTask = this.task;
        // The task's push type supplies both the request code and the intent source; flag is
        // passed to the main intent as is.
        builder.action = NotificationHelper.newPendingAction(builder, rainPushTask.getPushType().requestCode(), AppHelpers.mainIntent(rainPushTask.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
