/*
 * Fills a NotificationBuilder with a caller-given title and icon resource, a fixed string-resource
 * body and a tap action built from AppHelpers.mainIntent. create copies the title, icon, source
 * and flag into a fresh instance bound to the builder receiver. invoke runs create and then
 * invokeSuspend, which sets the fields without suspending. It matches ClickPushBuilder except that
 * the icon is a parameter rather than the sunset drawable.
 */
package app.weather.alert;

import android.content.Context;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.App;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.dialog.AppHelpers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResourcePushBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResourcePushSource source;
    public final String title;
    public final int iconRes;
    public final boolean launchFlag;
    public Object builder;

    public ResourcePushBuilder(String title, int iconRes, ResourcePushSource source, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.title = title;
        this.iconRes = iconRes;
        this.source = source;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResourcePushSource resourcePushSource = this.source;
        boolean flag = this.launchFlag;
        ResourcePushBuilder resourcePushBuilder = new ResourcePushBuilder(this.title, this.iconRes, resourcePushSource, flag, completion);
        // The receiver is bound on the copy, so each run owns its builder.
        resourcePushBuilder.builder = value;
        return resourcePushBuilder;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ResourcePushBuilder) create((NotificationBuilder) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result first.
        ResultKt.throwOnFailure(result);
        NotificationBuilder notificationBuilder = (NotificationBuilder) this.builder;
        notificationBuilder.title = this.title;
        Context context = App.appContext;
        // Reads the static application context, which must already be set.
        notificationBuilder.content = com.lorlerio.dailyalert.App.appContext.getString(R.string.wetter_push_click);
        // The int resource id is boxed into the builder's Integer field without being checked
        // against any resource.
        notificationBuilder.iconRes = new Integer(this.iconRes);
        ResourcePushSource resourcePushSource = this.source;
        // The request code and the intent's type id both come from the source's push type, read
        // twice through getPushType.
        int requestCode = resourcePushSource.getPushType().requestCode();
        int marker = MainActivity.launchMarker;
        notificationBuilder.action = NotificationHelper.newPendingAction(notificationBuilder, requestCode, AppHelpers.mainIntent(resourcePushSource.getPushType().typeId(), this.launchFlag, null, null));
        return Unit.INSTANCE;
    }
}
