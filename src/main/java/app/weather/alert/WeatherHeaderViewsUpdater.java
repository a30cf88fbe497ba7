/*
 * Fills a weather header in notification RemoteViews. The temperature texts and icon are always
 * set; then either the warning row or the city row is shown, never both. invoke creates a copy
 * holding the RemoteViews receiver and runs invokeSuspend, which sets the views in one pass
 * without suspending. Unlike HomeWidgetBinder, it attaches no tap actions and needs no Context.
 */
package app.weather.alert;

import android.graphics.drawable.Icon;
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

public final class WeatherHeaderViewsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Supplies hasWarnings and alertLabel for the warning branch, and cityName and isActive for
     * the city branch.
     */
    public final AlertSummary weatherState;
    public final String description;
    public final String temperature;
    public final String temperatureUnit;
    public final String temperatureRange;
    public final Icon icon;
    /**
     * Only whether it is above zero matters; a zero or negative count always takes the city
     * branch.
     */
    public final int alertCount;
    /**
     * Receiver RemoteViews; the constructor leaves it null, and only copies from create set it.
     */
    public Object remoteViews;

    public WeatherHeaderViewsUpdater(String description, String temperature, String temperatureUnit, String temperatureRange, Icon icon, int alertCount, AlertSummary weatherState, Continuation continuation) {
        super(2, continuation);
        this.description = description;
        this.temperature = temperature;
        this.temperatureUnit = temperatureUnit;
        this.temperatureRange = temperatureRange;
        this.icon = icon;
        this.alertCount = alertCount;
        this.weatherState = weatherState;
    }

    @Override
    public final Continuation create(Object remoteViews, Continuation continuation) {
        int i = alertCount;
        AlertSummary state = weatherState;
        WeatherHeaderViewsUpdater copy = new WeatherHeaderViewsUpdater(description, temperature, temperatureUnit, temperatureRange, icon, i, state, continuation);
        copy.remoteViews = remoteViews;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((WeatherHeaderViewsUpdater) create((RemoteViews) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the views are touched.
        ResultKt.throwOnFailure(result);
        RemoteViews remoteViews = (RemoteViews) this.remoteViews;

        if (Build.VERSION.SDK_INT < 31) {
            // Below API 31 the root gets padding derived from 12 horizontally and 8 vertically.
            // From API 31 the system frames custom notification content itself.
            Integer basePadding = Integer.valueOf(12);
            DisplayMetrics metrics = DimensionConverter.displayMetrics;
            remoteViews.setViewPadding(R.id.notify_root, ExprUtils.boxedDpToPx(1, "<this>", basePadding, basePadding),
                    ExprUtils.dpToPx(8, 1, "<this>"), ExprUtils.dpToPx(12, 1, "<this>"), ExprUtils.dpToPx(8, 1, "<this>"));
        }

        remoteViews.setTextViewText(R.id.tv_temp_desc, description);
        remoteViews.setTextViewText(R.id.tv_temp, temperature);
        remoteViews.setTextViewText(R.id.tv_temp_unit, temperatureUnit);
        remoteViews.setTextViewText(R.id.tv_temp_range, temperatureRange);
        remoteViews.setImageViewIcon(R.id.iv_icon, icon);

        // The warning branch needs a positive count and hasWarnings false. For example, alertCount
        // 3 with hasWarnings false hides ll_city (GONE, 8) and shows ll_warn (VISIBLE, 0) with
        // alertLabel. alertCount 0, or hasWarnings true, takes the else branch.
        if (alertCount > 0 && !weatherState.hasWarnings) {
            remoteViews.setViewVisibility(R.id.ll_city, 8);
            remoteViews.setViewVisibility(R.id.ll_warn, 0);
            remoteViews.setTextViewText(R.id.tv_warn, weatherState.alertLabel);
        } else {
            // Each branch sets both ll_city and ll_warn, so the result never depends on the
            // layout's default visibilities. tv_city and iv_location are set only here.
            remoteViews.setTextViewText(R.id.tv_city, weatherState.cityName);
            remoteViews.setViewVisibility(R.id.iv_location, weatherState.isActive ? 0 : 8);
            remoteViews.setViewVisibility(R.id.ll_city, 0);
            remoteViews.setViewVisibility(R.id.ll_warn, 8);
        }

        return Unit.INSTANCE;
    }
}
