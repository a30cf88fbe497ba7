/*
 * Fills a forecast notification layout in a RemoteViews with values the caller has already
 * formatted, then wires two tap targets to main-screen intents. create copies every captured value
 * into a fresh instance and binds the RemoteViews receiver to views. invoke casts the receiver,
 * runs create and then invokeSuspend, which does all the work without suspending. The RemoteViews
 * must come from a layout that contains every view id used below.
 */
package app.weather.alert;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.ui.main.MainActivity;

import app.alert.NotificationBuilder;
import app.alert.NotificationHelper;
import app.city.City;
import app.di.ExprUtils;
import app.dialog.AppHelpers;
import app.flow2.DimensionConverter;
import app.util2.WeatherUtils;
import weather.model2.WeatherReport;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ForecastRemoteViewsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CityRepository repository;
    public final Icon icon;
    public final String tempRange;
    public final WeatherReport report;
    public final String temp;
    public final String windSpeedValue;
    public final String windSpeedUnit;
    public final String windSpeedName;
    public final String rainValue;
    public final String rainName;
    public final String airName;
    public final City city;
    public final String warning;
    public final boolean voiceEnabled;
    public final NotificationBuilder builder;
    public final boolean launchFlag;
    /**
     * The RemoteViews receiver for one run, set on the copy by create.
     */
    public Object views;

    public ForecastRemoteViewsUpdater(Icon icon, String tempRange, WeatherReport report, String temp, String windSpeedValue,
            String windSpeedUnit, String windSpeedName, String rainValue, String rainName, String airName, City city, String warning,
            boolean voiceEnabled, NotificationBuilder builder,
            CityRepository repository, boolean launchFlag, Continuation completion) {
        super(2, completion);
        this.icon = icon;
        this.tempRange = tempRange;
        this.report = report;
        this.temp = temp;
        this.windSpeedValue = windSpeedValue;
        this.windSpeedUnit = windSpeedUnit;
        this.windSpeedName = windSpeedName;
        this.rainValue = rainValue;
        this.rainName = rainName;
        this.airName = airName;
        this.city = city;
        this.warning = warning;
        this.voiceEnabled = voiceEnabled;
        this.builder = builder;
        this.repository = repository;
        this.launchFlag = launchFlag;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CityRepository cityRepository = this.repository;
        boolean flag = this.launchFlag;
        ForecastRemoteViewsUpdater forecastRemoteViewsUpdater = new ForecastRemoteViewsUpdater(
                this.icon, this.tempRange, this.report, this.temp, this.windSpeedValue, this.windSpeedUnit, this.windSpeedName,
                this.rainValue, this.rainName, this.airName, this.city, this.warning, this.voiceEnabled, this.builder,
                cityRepository, flag, completion);
        // Binding the receiver on the copy, not on this instance, lets the same lambda be invoked
        // for several RemoteViews.
        forecastRemoteViewsUpdater.views = value;
        return forecastRemoteViewsUpdater;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ForecastRemoteViewsUpdater) create((RemoteViews) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any view is touched.
        ResultKt.throwOnFailure(result);
        RemoteViews remoteViews = (RemoteViews) this.views;
        // Below Android 12 the notification layout gets explicit padding
        if (Build.VERSION.SDK_INT < 31) {
            // This padding is applied only below API 31; from 31 on, the layout keeps its own
            // padding.
            Integer padding = new Integer(14);
            DisplayMetrics metrics = DimensionConverter.displayMetrics;
            // setViewPadding takes left, top, right and bottom in that order: the value computed
            // from 14 feeds left and right, and the values from 8 feed top and bottom.
            remoteViews.setViewPadding(R.id.notify_root,
                    ExprUtils.INSTANCE.lookupByIndex(1, "<this>", padding, padding), ExprUtils.INSTANCE.boxedLookup(8, 1, "<this>"),
                    ExprUtils.INSTANCE.boxedLookup(14, 1, "<this>"), ExprUtils.INSTANCE.boxedLookup(8,
                            1, "<this>"));
        }
        remoteViews.setImageViewIcon(R.id.iv_weather_icon, this.icon);
        // These text fields are set as given, with no null or empty check, unlike the warning.
        remoteViews.setTextViewText(R.id.tv_temp_range, this.tempRange);
        WeatherReport weatherReport = this.report;
        remoteViews.setTextViewText(R.id.tv_weather_desc,
                weatherReport.getDescription());
        remoteViews.setTextViewText(R.id.tv_temp, this.temp);
        // The unit symbol is looked up when the views are filled rather than captured with the
        // other strings.
        remoteViews.setTextViewText(R.id.tv_temp_unit,
                WeatherUtils.INSTANCE.getTemperatureUnitSymbol());
        remoteViews.setTextViewText(R.id.tv_wind_speed_value, this.windSpeedValue);
        remoteViews.setTextViewText(R.id.tv_wind_speed_unit, this.windSpeedUnit);
        remoteViews.setTextViewText(R.id.tv_wind_speed_name, this.windSpeedName);
        remoteViews.setTextViewText(R.id.tv_rain_value, this.rainValue);
        remoteViews.setTextViewText(R.id.tv_rain_name, this.rainName);
        // Converted with String.valueOf, so the number is shown without extra formatting.
        remoteViews.setTextViewText(R.id.tv_air_value, String.valueOf(weatherReport.getLowTemp()));
        remoteViews.setTextViewText(R.id.tv_air_name, this.airName);
        City city = this.city;
        remoteViews.setTextViewText(R.id.tv_location, city.getName());
        // 0 is View.VISIBLE and 8 is View.GONE; the location marker shows only for an enabled
        // city.
        remoteViews.setViewVisibility(R.id.iv_location, city.isEnabled() ? 0 : 8);
        String warningText = this.warning;
        // A null or empty warning removes the warning row entirely; otherwise its text is set and
        // the row is shown.
        if (warningText == null || warningText.length() == 0) {
            remoteViews.setViewVisibility(R.id.ll_warn, 8);
        } else {
            remoteViews.setTextViewText(R.id.tv_warn, warningText);
            remoteViews.setViewVisibility(R.id.ll_warn, 0);
        }
        // The voice icon follows voiceEnabled, while the tap handler below is attached to iv_tts.
        remoteViews.setViewVisibility(R.id.iv_voice, this.voiceEnabled ? 0 : 8);
        int marker = MainActivity.launchMarker;
        CityRepository cityRepository = this.repository;
        // The push type comes from the repository, so both intents carry the same type id and
        // launchFlag.
        int typeId = cityRepository.getPushType().typeId();
        boolean flag = this.launchFlag;
        // The third argument 1 marks the warning-row intent; the iv_tts intent below uses 2.
        Intent intent = AppHelpers.mainIntent(typeId, flag, 1, null);
        NotificationBuilder notificationBuilder = this.builder;
        // The click handler is attached even when the warning row is hidden; request codes 1 and
        // 2, together with the differing intents, keep the two actions apart.
        remoteViews.setOnClickPendingIntent(R.id.ll_warn, NotificationHelper.newPendingAction(notificationBuilder, 1, intent).createPendingIntent());
        remoteViews.setOnClickPendingIntent(R.id.iv_tts, NotificationHelper.newPendingAction(notificationBuilder, 2, AppHelpers.mainIntent(cityRepository.getPushType().typeId(), flag, 2, null)).createPendingIntent());
        return Unit.INSTANCE;
    }
}
