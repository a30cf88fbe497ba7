/*
 * Suspend lambda that writes the default notification layout into a RemoteViews: optional root
 * padding, then the app name as title and a default text as subtitle. create keeps the captured
 * NotificationBuilder and stores the RemoteViews in scope; the builder's appContext supplies both
 * strings. invoke runs invokeSuspend once with Unit, and the body makes no suspending call.
 */
package app.weather.alert;

import android.os.Build;
import android.widget.RemoteViews;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.di.ExprUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills the default notification layout with the app name and subtitle.
public final class WidgetTitleUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public Object scope;
    public final NotificationBuilder builder;

    public WidgetTitleUpdater(NotificationBuilder notificationBuilder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.builder = notificationBuilder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WidgetTitleUpdater s = new WidgetTitleUpdater(this.builder, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast means a first argument that is not a RemoteViews throws ClassCastException.
        WidgetTitleUpdater impl = (WidgetTitleUpdater) create((RemoteViews) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        RemoteViews remoteViews = (RemoteViews) this.scope;
        // Before Android 12 the layout gets its own padding.
        if (Build.VERSION.SDK_INT < 31) {
            Integer padding = new Integer(12);
            // Values 12, 8, 12 and 8 pass through ExprUtils and are applied as left, top, right
            // and bottom padding of notify_root.
            remoteViews.setViewPadding(R.id.notify_root, ExprUtils.boxedToPx(1, "<this>", padding, padding),
                    ExprUtils.toPx(8, 1, "<this>"), ExprUtils.toPx(12, 1, "<this>"), ExprUtils.toPx(8, 1, "<this>"));
        }
        // Both strings are looked up through this builder's appContext, so a builder without one
        // throws NullPointerException on the next line.
        NotificationBuilder notificationBuilder = this.builder;
        remoteViews.setTextViewText(R.id.tv_title, notificationBuilder.appContext.getString(R.string.android_app_name));
        remoteViews.setTextViewText(R.id.tv_subtitle, notificationBuilder.appContext.getString(R.string.wetter_default_bar_txt));
        return Unit.INSTANCE;
    }
}
