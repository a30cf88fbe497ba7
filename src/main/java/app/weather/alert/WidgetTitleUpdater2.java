/*
 * Writes a title and subtitle into notification RemoteViews, adding root padding only below API
 * 31. invoke copies the two strings into a new instance holding the RemoteViews receiver and runs
 * invokeSuspend on it. invokeSuspend sets both texts and returns Unit without suspending.
 */
package app.weather.alert;

import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import app.di.ExprUtils;
import app.flow2.DimensionConverter;
import com.weather.forecast.dailyalert.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WidgetTitleUpdater2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final String subtitle;
    /**
     * Receiver RemoteViews; only the copy returned by create holds it.
     */
    public Object remoteViews;

    public WidgetTitleUpdater2(String title, String subtitle, Continuation continuation) {
        super(2, continuation);
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Continuation create(Object remoteViews, Continuation continuation) {
        // Each invocation gets its own copy, so separate calls never share a receiver.
        WidgetTitleUpdater2 copy = new WidgetTitleUpdater2(title, subtitle, continuation);
        copy.remoteViews = remoteViews;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((WidgetTitleUpdater2) create((RemoteViews) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any view is changed.
        ResultKt.throwOnFailure(result);
        RemoteViews remoteViews = (RemoteViews) this.remoteViews;

        // Apply padding if Android version is older than S (API 31)
        if (Build.VERSION.SDK_INT < 31) {
            // Padding derives from 12 horizontally and 8 vertically, the same as
            // WeatherHeaderViewsUpdater; HomeWidgetBinder uses 14 horizontally.
            Integer basePadding = Integer.valueOf(12);
            DisplayMetrics metrics = DimensionConverter.displayMetrics;
            remoteViews.setViewPadding(R.id.notify_root, ExprUtils.boxedDpToPx(1, "<this>", basePadding, basePadding),
                    ExprUtils.dpToPx(8, 1, "<this>"), ExprUtils.dpToPx(12, 1, "<this>"), ExprUtils.dpToPx(8, 1, "<this>"));
        }

        // Set notification texts
        remoteViews.setTextViewText(R.id.tv_title, title);
        // Both texts are set on every run, whatever the strings hold.
        remoteViews.setTextViewText(R.id.tv_subtitle, subtitle);

        return Unit.INSTANCE;
    }
}
