package app.weather.alert;

import android.os.Build;
import android.widget.RemoteViews;

import com.weather.forecast.dailyalert.R;

import app.alert.NotificationBuilder;
import app.di.ExprUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills the default notification layout with the app name and subtitle.
public final class WidgetTitleUpdater extends q6.i_2 implements Function2 {

    public Object scope;
    public final NotificationBuilder builder;

    public WidgetTitleUpdater(NotificationBuilder notificationBuilder, o6.a_2 continuation) {
        super(2, continuation);
        this.builder = notificationBuilder;
    }

    @Override
    public final o6.a_2 create(Object obj, o6.a_2 continuation) {
        // Each call gets a fresh instance, so the RemoteViews kept in scope is not shared between
        // runs.
        WidgetTitleUpdater s = new WidgetTitleUpdater(this.builder, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the push updaters, the receiver here must be a RemoteViews.
        WidgetTitleUpdater impl = (WidgetTitleUpdater) create((RemoteViews) obj, (o6.a_2) obj2);
        Unit unit = Unit.a;
        return impl.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        p6.a_2 suspended = p6.a_2.COROUTINE_SUSPENDED;
        k6.q_2.b(obj);
        RemoteViews remoteViews = (RemoteViews) this.scope;
        // Before Android 12 the layout gets its own padding.
        if (Build.VERSION.SDK_INT < 31) {
            Integer padding = new Integer(12);
            // setViewPadding takes left, top, right, bottom: 12 on the sides, 8 on top and bottom,
            // each converted by the helpers.
            remoteViews.setViewPadding(R.id.notify_root, ExprUtils.boxedToPx(1, "<this>", padding, padding),
                    ExprUtils.toPx(8, 1, "<this>"), ExprUtils.toPx(12, 1, "<this>"), ExprUtils.toPx(8, 1, "<this>"));
        }
        NotificationBuilder notificationBuilder = this.builder;
        // Both strings are resolved with the app context of the builder.
        remoteViews.setTextViewText(R.id.tv_title, com.bumptech.glide.c_2.J(notificationBuilder.appContext, R.string.android_app_name));
        remoteViews.setTextViewText(R.id.tv_subtitle, com.bumptech.glide.c_2.J(notificationBuilder.appContext, R.string.wetter_default_bar_txt));
        return Unit.a;
    }
}
