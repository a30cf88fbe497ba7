/*
 * Fills the RemoteViews of a custom weather notification: temperature texts, city name, icon, an
 * optional warning row and four shortcut rows, each with its own tap action. invoke makes a copy
 * holding the RemoteViews receiver and runs invokeSuspend on it. invokeSuspend sets every view in
 * one pass and returns Unit without suspending. Each tap action comes from
 * NotificationHelper.newPendingAction with the shared NotificationBuilder and a landing page built
 * from the owner's displayMode kind code and the flag. The actions differ only in their id and
 * page number.
 */
package app.weather.alert;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.di.ExprUtils;
import app.flow2.DimensionConverter;
import app.push.LocalPushCenter;
import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HomeWidgetBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String description;
    public final String temperature;
    public final String temperatureUnit;
    public final String temperatureRange;
    /**
     * Supplies cityName, isActive for the location marker, and hasWarnings plus alertLabel for the
     * warning row.
     */
    public final AlertSummary weather;
    public final Icon icon;
    /**
     * Only zero versus nonzero matters here; any nonzero count can show the warning row.
     */
    public final int alertCount;
    public final Context context;
    /**
     * Shared by all five pending actions built here.
     */
    public final NotificationBuilder builder;
    /**
     * Read only for displayMode, whose kind code goes into every landing page.
     */
    public final WeatherNoticeBar owner;
    /**
     * Passed unchanged to each buildLandingPage call.
     */
    public final boolean flag;
    /**
     * Receiver RemoteViews, set only on the copy that create returns.
     */
    public Object remoteViews;

    public HomeWidgetBinder(String description, String temperature, String temperatureUnit, String temperatureRange, AlertSummary weather, Icon icon, int alertCount, Context context, NotificationBuilder builder, WeatherNoticeBar owner, boolean flag, Continuation continuation) {
        super(2, continuation);
        this.description = description;
        this.temperature = temperature;
        this.temperatureUnit = temperatureUnit;
        this.temperatureRange = temperatureRange;
        this.weather = weather;
        this.icon = icon;
        this.alertCount = alertCount;
        this.context = context;
        this.builder = builder;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object remoteViews, Continuation continuation) {
        WeatherNoticeBar owner = this.owner;
        boolean flag = this.flag;
        HomeWidgetBinder copy = new HomeWidgetBinder(description, temperature, temperatureUnit, temperatureRange, weather, icon, alertCount, context, builder, owner, flag, continuation);
        copy.remoteViews = remoteViews;
        return copy;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((HomeWidgetBinder) create((RemoteViews) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any view is changed.
        ResultKt.throwOnFailure(result);
        RemoteViews remoteViews = (RemoteViews) this.remoteViews;

        if (Build.VERSION.SDK_INT < 31) {
            // Below API 31 the root gets padding derived from 14 horizontally and 8 vertically
            // through the ExprUtils converters. From API 31 the system frames custom notification
            // content itself, so no padding is added there.
            Integer basePadding = Integer.valueOf(14);
            DisplayMetrics metrics = DimensionConverter.displayMetrics;
            remoteViews.setViewPadding(R.id.notify_root, ExprUtils.boxedDpToPx(1, "<this>", basePadding, basePadding),
                    ExprUtils.dpToPx(8, 1, "<this>"), ExprUtils.dpToPx(14, 1, "<this>"), ExprUtils.dpToPx(8, 1, "<this>"));
        }

        remoteViews.setTextViewText(R.id.tv_temp_desc, description);
        remoteViews.setTextViewText(R.id.tv_temp, temperature);
        remoteViews.setTextViewText(R.id.tv_temp_unit, temperatureUnit);
        remoteViews.setTextViewText(R.id.tv_temp_range, temperatureRange);

        AlertSummary weather = this.weather;
        remoteViews.setTextViewText(R.id.tv_city, weather.cityName);
        remoteViews.setImageViewIcon(R.id.iv_icon, icon);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The location marker shows only when
        // isActive is true and otherwise frees its space.
        remoteViews.setViewVisibility(R.id.iv_location, weather.isActive ? 0 : 8);

        int alertCount = this.alertCount;
        boolean flag = this.flag;
        WeatherNoticeBar owner = this.owner;
        NotificationBuilder builder = this.builder;

        // The warning row shows when alertCount is nonzero and hasWarnings is false. For example,
        // alertCount 2 with hasWarnings false shows alertLabel; alertCount 0, or hasWarnings true,
        // hides the row with GONE.
        if (alertCount != 0 && !weather.hasWarnings) {
            remoteViews.setViewVisibility(R.id.ll_warn, 0);
            remoteViews.setTextViewText(R.id.tv_warn, weather.alertLabel);
            int companionState = MainActivity.companionState;
            // The warning row uses id 1 and page 1. The four rows below use 2 to 5, so every
            // clickable area gets its own id and page number.
            PendingIntent pendingIntent = NotificationHelper.newPendingAction(builder, 1, LocalPushCenter.buildLandingPage(owner.displayMode.getKindCode(), flag, Integer.valueOf(1), null, 8)).createPendingIntent();
            remoteViews.setOnClickPendingIntent(R.id.ll_warn, pendingIntent);
        } else {
            remoteViews.setViewVisibility(R.id.ll_warn, 8);
        }

        Context context = this.context;
        // Row labels come from string resources, so they follow the device locale.
        remoteViews.setTextViewText(R.id.tv_hourly, context.getString(R.string.wetter_home_txt_per_hour));
        remoteViews.setTextViewText(R.id.tv_daily, context.getString(R.string.wetter_home_txt_daily));
        remoteViews.setTextViewText(R.id.tv_air, context.getString(R.string.wetter_index_txt_air));
        remoteViews.setTextViewText(R.id.tv_settings, context.getString(R.string.wetter_premium_btn_set));

        int companionState = MainActivity.companionState;
        // Hourly, daily, air and settings map to ids and pages 2, 3, 4 and 5, in that order.
        // Changing one number changes the id and page sent for that row.
        remoteViews.setOnClickPendingIntent(R.id.ll_hourly, NotificationHelper.newPendingAction(builder, 2, LocalPushCenter.buildLandingPage(owner.displayMode.getKindCode(), flag, Integer.valueOf(2), null, 8)).createPendingIntent());
        remoteViews.setOnClickPendingIntent(R.id.ll_daily, NotificationHelper.newPendingAction(builder, 3, LocalPushCenter.buildLandingPage(owner.displayMode.getKindCode(), flag, Integer.valueOf(3), null, 8)).createPendingIntent());
        remoteViews.setOnClickPendingIntent(R.id.ll_air, NotificationHelper.newPendingAction(builder, 4, LocalPushCenter.buildLandingPage(owner.displayMode.getKindCode(), flag, Integer.valueOf(4), null, 8)).createPendingIntent());
        remoteViews.setOnClickPendingIntent(R.id.ll_settings, NotificationHelper.newPendingAction(builder, 5, LocalPushCenter.buildLandingPage(owner.displayMode.getKindCode(), flag, Integer.valueOf(5), null, 8)).createPendingIntent());

        return Unit.INSTANCE;
    }
}
