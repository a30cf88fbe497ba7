/*
 * Suspend lambda that receives a RemoteViews and fills the rainfall layout: optional root padding,
 * then the city name and the rainfall string. create makes a new instance with the same city and
 * rainfall and puts the RemoteViews in scope. invoke then runs invokeSuspend once with Unit; the
 * body makes no suspending call and returns Unit.
 */
package app.weather.alert;

import android.os.Build;
import android.widget.RemoteViews;

import com.weather.forecast.dailyalert.R;

import app.city.City;
import app.di.ExprUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Fills the rainfall notification layout with the city and rainfall text.
public final class RainfallWidgetUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final City city;
    public final String rainfall;

    public RainfallWidgetUpdater(City city, String rainfall, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.city = city;
        this.rainfall = rainfall;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        City city = this.city;
        String str = this.rainfall;
        RainfallWidgetUpdater s = new RainfallWidgetUpdater(city, str, continuation);
        s.scope = obj;
        return s;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast means any first argument that is not a RemoteViews throws ClassCastException.
        RainfallWidgetUpdater impl = (RainfallWidgetUpdater) create((RemoteViews) obj, (kotlin.coroutines.Continuation) obj2);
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
            // Padding is given as left, top, right and bottom, so 12, 8, 12 and 8 pass through
            // ExprUtils and apply to notify_root in that order.
            remoteViews.setViewPadding(R.id.notify_root, ExprUtils.boxedToPx(1, "<this>", padding, padding),
                    ExprUtils.toPx(8, 1, "<this>"), ExprUtils.toPx(12, 1, "<this>"), ExprUtils.toPx(8, 1, "<this>"));
        }
        // A null city throws NullPointerException here, since getName is called without a check.
        remoteViews.setTextViewText(R.id.tv_city, city.getName());
        remoteViews.setTextViewText(R.id.tv_rainfall, rainfall);
        return Unit.INSTANCE;
    }
}
