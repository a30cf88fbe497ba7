/*
 * Fills a notification RemoteViews with an icon, a title and a temperature, and shows either the
 * warning row or the location row but not both. create copies the captured values into a new
 * instance bound to the RemoteViews receiver. invoke runs create and then invokeSuspend, which
 * writes the views without suspending. No tap targets are set here.
 */
package app.weather.alert;

import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.weather.forecast.dailyalert.R;

import app.city.City;
import app.di.ExprUtils;
import app.flow2.DimensionConverter;
import app.util2.WeatherUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoteViewsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Icon icon;
    public final String title;
    public final String temp;
    public final String warning;
    public final City city;
    public final boolean voiceEnabled;
    /**
     * The RemoteViews receiver for one run, set on the copy by create.
     */
    public Object views;

    public RemoteViewsUpdater(Icon icon, String title, String temp, String warning, City city, boolean voiceEnabled, Continuation completion) {
        super(2, completion);
        this.icon = icon;
        this.title = title;
        this.temp = temp;
        this.warning = warning;
        this.city = city;
        this.voiceEnabled = voiceEnabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        City city = this.city;
        boolean voice = this.voiceEnabled;
        // Copying per run lets the same lambda fill several RemoteViews without sharing the views
        // field.
        RemoteViewsUpdater remoteViewsUpdater = new RemoteViewsUpdater(this.icon, this.title, this.temp, this.warning, city, voice, completion);
        remoteViewsUpdater.views = value;
        return remoteViewsUpdater;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((RemoteViewsUpdater) create((RemoteViews) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any view is touched.
        ResultKt.throwOnFailure(result);
        RemoteViews remoteViews = (RemoteViews) this.views;
        int sdkInt = Build.VERSION.SDK_INT;
        // Starts at 8 (View.GONE) and becomes 0 (View.VISIBLE) only when voiceEnabled is true.
        int voiceVisibility = 8;
        // Below Android 12 the notification layout gets explicit padding
        if (sdkInt < 31) {
            Integer padding = new Integer(12);
            DisplayMetrics metrics = DimensionConverter.displayMetrics;
            // Same left, top, right, bottom order as the forecast updater, but the value from 12
            // feeds left and right instead of 14.
            remoteViews.setViewPadding(R.id.notify_root,
                    ExprUtils.INSTANCE.lookupByIndex(1, "<this>", padding, padding), ExprUtils.INSTANCE.boxedLookup(8, 1, "<this>"),
                    ExprUtils.INSTANCE.boxedLookup(12, 1, "<this>"), ExprUtils.INSTANCE.boxedLookup(8,
                            1, "<this>"));
        }
        remoteViews.setImageViewIcon(R.id.iv_weather_icon, this.icon);
        remoteViews.setTextViewText(R.id.tv_title, this.title);
        remoteViews.setTextViewText(R.id.tv_temp, this.temp);
        // The unit symbol is looked up when the views are filled, not captured with the other
        // strings.
        remoteViews.setTextViewText(R.id.tv_temp_unit,
                WeatherUtils.INSTANCE.getTemperatureUnitSymbol());
        String warningText = this.warning;
        // With no warning (null or empty), the location row is shown with the city name and the
        // warning row is removed. For example, warning "" shows the location, while warning
        // "Storm" shows only the warning row.
        if (warningText == null || warningText.length() == 0) {
            City city = this.city;
            remoteViews.setTextViewText(R.id.tv_location, city.getName());
            // The location marker inside the row shows only for an enabled city.
            remoteViews.setViewVisibility(R.id.iv_location,
                    city.isEnabled() ? 0 : 8);
            remoteViews.setViewVisibility(R.id.ll_location, 0);
            remoteViews.setViewVisibility(R.id.ll_warn, 8);
        } else {
            remoteViews.setTextViewText(R.id.tv_warn, warningText);
            remoteViews.setViewVisibility(R.id.ll_warn, 0);
            remoteViews.setViewVisibility(R.id.ll_location, 8);
        }
        if (this.voiceEnabled) {
            voiceVisibility = 0;
        }
        remoteViews.setViewVisibility(R.id.iv_voice, voiceVisibility);
        return Unit.INSTANCE;
    }
}
