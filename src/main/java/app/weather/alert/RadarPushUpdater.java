/*
 * Suspend lambda that fills a NotificationBuilder for the radar notice. invoke copies the lambda
 * through create, keeping owner and flag and putting the builder in scope, then calls
 * invokeSuspend with Unit. The body does not suspend. It reads both strings from the
 * application-wide appContext rather than from a passed Context, stores a drawable id in the color
 * field and builds a tap action.
 */
package app.weather.alert;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills in the radar notification.
public final class RadarPushUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final NoCityCondition owner;
    public final boolean flag;

    public RadarPushUpdater(NoCityCondition owner, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        NoCityCondition owner = this.owner;
        boolean flag = this.flag;
        RadarPushUpdater s = new RadarPushUpdater(owner, flag, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting to NotificationBuilder means any other first argument fails with
        // ClassCastException before the body runs.
        RadarPushUpdater impl = (RadarPushUpdater) create((NotificationBuilder) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows only when obj is a failed Result; the Unit passed by invoke goes
        // straight through.
        kotlin.ResultKt.throwOnFailure(obj);
        NotificationBuilder builder = (NotificationBuilder) this.scope;
        builder.title = com.lorlerio.dailyalert.App.appContext.getString(R.string.android_app_name);
        builder.text = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_home_add);
        builder.color = new Integer(R.drawable.ic_push_radar);
        NoCityCondition noCityCondition = this.owner;
        // Request code and intent source are both taken from the NoCityCondition's push type, and
        // flag goes to the main intent unchanged.
        builder.action = NotificationHelper.newPendingAction(builder, noCityCondition.getPushType().requestCode(), AppHelpers.mainIntent(noCityCondition.getPushType().source(), this.flag, null, null));
        return Unit.INSTANCE;
    }
}
