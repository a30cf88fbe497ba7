/*
 * Suspend lambda that takes a NotificationBuilder and fills it for the location-failure notice.
 * invoke makes a fresh instance through create, which keeps the captured context, locateData and
 * flag and stores the builder in scope, then runs invokeSuspend once with Unit. invokeSuspend
 * makes no suspending call. It sets the title and text from string resources, puts a drawable id
 * in the color field, builds the tap action and returns Unit.
 */
package app.weather.alert;

import android.content.Context;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the notification shown when locating fails.
public final class LocatePushUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Context context;
    public final LocationFailCondition locateData;
    public final boolean flag;

    public LocatePushUpdater(Context context, LocationFailCondition locateData, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.locateData = locateData;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LocationFailCondition locateData = this.locateData;
        boolean flag = this.flag;

        // Each run gets its own instance, so the builder is stored in the copy's scope and never
        // in this lambda's.
        LocatePushUpdater s = new LocatePushUpdater(context, locateData, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to NotificationBuilder, so passing any other type throws
        // ClassCastException here.
        LocatePushUpdater impl = (LocatePushUpdater) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        Context context = this.context;
        builder.title = context.getString(R.string.wetter_push_locate_fail);
        builder.text = context.getString(R.string.wetter_home_add);
        builder.color = new Integer(R.drawable.ic_push_position);
        LocationFailCondition locateData = this.locateData;
        // The request code and the intent source both come from locateData's push type, and flag
        // is forwarded to the main intent with null for the last two arguments.
        builder.action = NotificationHelper.newPendingAction(builder, locateData.getPushType().requestCode(), AppHelpers.mainIntent(locateData.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
