/*
 * Fills a NotificationBuilder for a hurricane push. The title joins the hurricane's name and
 * category, the body is a string resource chosen by the component, and the tap intent carries a
 * LazyComponentFactory wrapping that component. create copies component, context, check and flag
 * into a new instance bound to the builder receiver. invoke runs create and then invokeSuspend,
 * which never suspends.
 */
package app.weather.alert;

import android.content.Context;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.alert.PushType;
import app.dialog.AppHelpers;
import app.popup.LazyComponentFactory;
import weather.hurricane.Hurricane;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TornadoPushBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdComponent component;
    public final Context context;
    public final HazardAlertCheck check;
    public final boolean launchFlag;
    public Object builder;

    public TornadoPushBuilder(AdComponent component, Context context, HazardAlertCheck check, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.component = component;
        this.context = context;
        this.check = check;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        HazardAlertCheck hazardAlertCheck = this.check;
        boolean flag = this.launchFlag;
        TornadoPushBuilder tornadoPushBuilder = new TornadoPushBuilder(this.component, this.context, hazardAlertCheck, flag, completion);
        tornadoPushBuilder.builder = value;
        return tornadoPushBuilder;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((TornadoPushBuilder) create((NotificationBuilder) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result first.
        ResultKt.throwOnFailure(result);
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.builder;
        StringBuilder sb = new StringBuilder();
        AdComponent adComponent = this.component;
        Hurricane hurricane = adComponent.hurricane;
        String name = hurricane.getTitle();
        // A null title becomes empty, so the text is just the bracketed category: title "Ida" with
        // category 4 gives "Ida(4)", and a null title gives "(4)".
        if (name == null) {
            name = "";
        }
        sb.append(name);
        sb.append('(');
        sb.append(hurricane.getCategory());
        sb.append(')');
        notificationBuilder.title = sb.toString();
        // label is used as a string resource id on the captured context, not on the application
        // context.
        notificationBuilder.content = this.context.getString(adComponent.label);
        notificationBuilder.iconRes = new Integer(R.drawable.ic_push_tornado);
        // The push type is read from the check's alertType field, not from a getter as in the
        // other builders.
        PushType pushType = this.check.alertType;
        int requestCode = pushType.requestCode();
        int marker = MainActivity.launchMarker;
        // The fourth mainIntent argument, null in the other builders, is here a
        // LazyComponentFactory over the same component.
        notificationBuilder.action = NotificationHelper.newPendingAction(notificationBuilder, requestCode, AppHelpers.mainIntent(pushType.typeId(), this.launchFlag, null, new LazyComponentFactory(adComponent, 28)));
        return Unit.INSTANCE;
    }
}
