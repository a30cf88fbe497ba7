/*
 * Gives typed access to the views of a forecast layout rooted in a LinearLayout: the current
 * weather, city, date and three daily icon and temperature pairs. bind requires fifteen children
 * in a fixed order and throws naming the first one absent. Some of the checked views (iv_refresh,
 * iv_warning, tc_time) are required to exist but are not stored. The constructor looks up
 * tv_temp_range itself, separately from bind's checks.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weather.forecast.dailyalert.R;

public final class DailyForecastBinding implements ViewBinding {
    /**
     * Same object as container, because bind passes the root for both.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cityText;

    @androidx.annotation.NonNull
    public final ImageView dayIcon1;

    @androidx.annotation.NonNull
    public final TextView dayTemp1;

    @androidx.annotation.NonNull
    public final ImageView dayIcon2;

    @androidx.annotation.NonNull
    public final TextView dayTemp2;

    @androidx.annotation.NonNull
    public final ImageView dayIcon3;

    @androidx.annotation.NonNull
    public final TextView dayTemp3;

    @androidx.annotation.NonNull
    public final TextView dateText;

    /**
     * Not a separate child: bind fills it with the root cast to LinearLayout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final ImageView locateIcon;

    @androidx.annotation.NonNull
    public final TextView tempText;

    @androidx.annotation.NonNull
    public final TextView weatherText;

    @androidx.annotation.NonNull
    public final ImageView weatherIcon;

    /** tv_temp_range, which the widget's provider fills. */
    public final TextView tempRangeText;

    /**
     * Parameter order is all the image views, then the container, then the text views, which
     * differs from bind's lookup order. Every argument is stored as given.
     */
    public DailyForecastBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView dayIcon1,
            @androidx.annotation.NonNull ImageView dayIcon2,
            @androidx.annotation.NonNull ImageView dayIcon3,
            @androidx.annotation.NonNull ImageView locateIcon,
            @androidx.annotation.NonNull ImageView weatherIcon,
            @androidx.annotation.NonNull LinearLayout container,
            @androidx.annotation.NonNull TextView cityText,
            @androidx.annotation.NonNull TextView dateText,
            @androidx.annotation.NonNull TextView dayTemp1,
            @androidx.annotation.NonNull TextView dayTemp2,
            @androidx.annotation.NonNull TextView dayTemp3,
            @androidx.annotation.NonNull TextView tempText,
            @androidx.annotation.NonNull TextView weatherText) {
        this.rootView = rootView;
        this.dayIcon1 = dayIcon1;
        this.dayIcon2 = dayIcon2;
        this.dayIcon3 = dayIcon3;
        this.locateIcon = locateIcon;
        this.weatherIcon = weatherIcon;
        this.container = container;
        this.cityText = cityText;
        this.dateText = dateText;
        this.dayTemp1 = dayTemp1;
        this.dayTemp2 = dayTemp2;
        this.dayTemp3 = dayTemp3;
        this.tempText = tempText;
        this.weatherText = weatherText;
        // Unlike every other field, this view is not checked. findChildViewById returns null when
        // the id is absent, so tempRangeText is null for a layout without tv_temp_range.
        this.tempRangeText = ViewBindings.findChildViewById(rootView, R.id.tv_temp_range);
    }

    @androidx.annotation.NonNull
    public static DailyForecastBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id being looked up, so a break carries the name of the first missing view to
        // the throw. For example, if every icon is found but tc_time is missing, id stays at
        // tc_time.
        int id;
        missingId: {
            id = R.id.iv_day_weather1;
            ImageView dayIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_day_weather1);
            if (dayIcon1 == null) {
                break missingId;
            }

            id = R.id.iv_day_weather2;
            ImageView dayIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_day_weather2);
            if (dayIcon2 == null) {
                break missingId;
            }

            id = R.id.iv_day_weather3;
            ImageView dayIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_day_weather3);
            if (dayIcon3 == null) {
                break missingId;
            }

            id = R.id.iv_locate;
            ImageView locateIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_locate);
            if (locateIcon == null) {
                break missingId;
            }

            // Its presence is required, but the view is dropped after the check; the same holds
            // for iv_warning.
            id = R.id.iv_refresh;
            ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_refresh);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_warning;
            ImageView ivWarning = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_warning);
            if (ivWarning == null) {
                break missingId;
            }

            id = R.id.iv_weather;
            ImageView weatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_weather);
            if (weatherIcon == null) {
                break missingId;
            }

            // A cast, not a lookup, so there is no break and id is left unchanged. A
            // non-LinearLayout root throws ClassCastException here, before the later lookups run.
            LinearLayout container = (LinearLayout) rootView;

            // Required but not kept, like iv_refresh and iv_warning.
            id = R.id.tc_time;
            TextClock tcTime = (TextClock) ViewBindings.findChildViewById(rootView, R.id.tc_time);
            if (tcTime == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView cityText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_city);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_date);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tv_day_temp1;
            TextView dayTemp1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_day_temp1);
            if (dayTemp1 == null) {
                break missingId;
            }

            id = R.id.tv_day_temp2;
            TextView dayTemp2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_day_temp2);
            if (dayTemp2 == null) {
                break missingId;
            }

            id = R.id.tv_day_temp3;
            TextView dayTemp3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_day_temp3);
            if (dayTemp3 == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tempText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_temp);
            if (tempText == null) {
                break missingId;
            }

            id = R.id.tv_weather;
            TextView weatherText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_weather);
            if (weatherText == null) {
                break missingId;
            }

            // Arguments follow the constructor's grouping (images, container, texts), not the
            // lookup order. Keep this call in step if the constructor's parameters change.
            return new DailyForecastBinding((LinearLayout) rootView, dayIcon1, dayIcon2, dayIcon3,
                    locateIcon, weatherIcon, container, cityText, dateText, dayTemp1, dayTemp2, dayTemp3,
                    tempText, weatherText);
        }
        // Reached only through a break from the block above; id names the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }
}
