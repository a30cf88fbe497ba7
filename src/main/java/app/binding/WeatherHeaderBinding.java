/*
 * Binds a weather header rooted in a FrameLayout: the city, date, temperature, temperature range,
 * condition text and two icons. bind requires thirteen children in a fixed order and throws naming
 * the first one absent. iv_refresh, iv_warning, ll_location, ll_time, tc_time1 and tc_time2 must
 * exist but are not stored. The root is stored twice, as rootView and as frame.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weather.forecast.dailyalert.R;

public final class WeatherHeaderBinding implements ViewBinding {
    /**
     * Same object as frame, because bind passes the root for both.
     */
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final TextView cityText;

    @androidx.annotation.NonNull
    public final TextView dateText;

    /**
     * Not a child view: bind passes the root cast to FrameLayout.
     */
    @androidx.annotation.NonNull
    public final FrameLayout frame;

    @androidx.annotation.NonNull
    public final ImageView locateIcon;

    @androidx.annotation.NonNull
    public final TextView tempRangeText;

    @androidx.annotation.NonNull
    public final TextView tempText;

    @androidx.annotation.NonNull
    public final TextView weatherText;

    @androidx.annotation.NonNull
    public final ImageView weatherIcon;

    /**
     * Arguments are stored as given. Only bind guarantees they are non-null and that rootView and
     * frame are the same view.
     */
    public WeatherHeaderBinding(
            @androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull ImageView locateIcon,
            @androidx.annotation.NonNull ImageView weatherIcon,
            @androidx.annotation.NonNull FrameLayout frame,
            @androidx.annotation.NonNull TextView cityText,
            @androidx.annotation.NonNull TextView dateText,
            @androidx.annotation.NonNull TextView tempText,
            @androidx.annotation.NonNull TextView tempRangeText,
            @androidx.annotation.NonNull TextView weatherText) {
        this.rootView = rootView;
        this.locateIcon = locateIcon;
        this.weatherIcon = weatherIcon;
        this.frame = frame;
        this.cityText = cityText;
        this.dateText = dateText;
        this.tempText = tempText;
        this.tempRangeText = tempRangeText;
        this.weatherText = weatherText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WeatherHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // id tracks the lookup in progress, so a break reports the first missing view. For
        // example, if the four icons are found but ll_location is absent, the message names
        // ll_location.
        int id;
        missingId: {
            id = R.id.iv_locate;
            ImageView locateIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_locate);
            if (locateIcon == null) {
                break missingId;
            }

            // Required to exist but dropped after the check, as are iv_warning, ll_location,
            // ll_time and the two clocks.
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

            // This and ll_time are checked only for presence; the binding exposes neither.
            id = R.id.ll_location;
            LinearLayout llLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_location);
            if (llLocation == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_time);
            if (llTime == null) {
                break missingId;
            }

            // A cast, not a lookup, so id is not updated. A non-FrameLayout root throws
            // ClassCastException here, after the six earlier lookups.
            FrameLayout frame = (FrameLayout) rootView;

            // Both clocks must exist, in this order, but neither is kept.
            id = R.id.tc_time1;
            TextClock tcTime1 = (TextClock) ViewBindings.findChildViewById(rootView, R.id.tc_time1);
            if (tcTime1 == null) {
                break missingId;
            }

            id = R.id.tc_time2;
            TextClock tcTime2 = (TextClock) ViewBindings.findChildViewById(rootView, R.id.tc_time2);
            if (tcTime2 == null) {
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

            id = R.id.tv_temp;
            TextView tempText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_temp);
            if (tempText == null) {
                break missingId;
            }

            // Unlike the other forecast binding, bind checks this view, so tempRangeText is never
            // null when it comes from bind.
            id = R.id.tv_temp_range;
            TextView tempRangeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_temp_range);
            if (tempRangeText == null) {
                break missingId;
            }

            id = R.id.tv_weather;
            TextView weatherText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_weather);
            if (weatherText == null) {
                break missingId;
            }

            // frame is passed twice, filling both rootView and frame with the root.
            return new WeatherHeaderBinding(frame, locateIcon, weatherIcon, frame, cityText, dateText,
                    tempText, tempRangeText, weatherText);
        }
        // Reached only through a break; id still holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
