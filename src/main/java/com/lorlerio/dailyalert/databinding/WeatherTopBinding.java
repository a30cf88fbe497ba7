/*
 * Gives typed access to the twenty-one child views of the top weather widget, grouped around
 * temperature, current conditions, a hurricane badge, a warning row and a speech control. Only
 * bind is offered, with no inflate methods, because the layout's children have to be inflated into
 * an existing parent first. bind then looks each child up by id in declaration order and builds
 * the binding, and the first missing id stops it with an exception. The binding only holds
 * references; setting text, visibility or animation is left to its callers.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.weather.forecast.dailyalert.R;

/** Binding of the views of widget_weather_top.xml, a merge layout that WeatherTopWidget inflates into itself. */
public final class WeatherTopBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; the parent that the layout is inflated
     * into must be of that type.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView ivHelp;
    /**
     * Temperature row: the unit container, the value and the unit label.
     */
    @NonNull public final LinearLayout llTempUnit;
    @NonNull public final TextView tvTemp;
    @NonNull public final TextView tvTempUnit;
    /**
     * ConstraintLayout Group over several of the weather views; Group changes the visibility of
     * the views it references together.
     */
    @NonNull public final Group groupWeatherAll;
    @NonNull public final ImageView ivWeatherIcon;
    @NonNull public final TextView tvWeatherDesc;
    @NonNull public final TextView tvTempRange;
    /**
     * Values for feels-like, wind speed and humidity.
     */
    @NonNull public final TextView tvFeelsLikeValue;
    @NonNull public final TextView tvWindSpeedValue;
    @NonNull public final TextView tvHumidityValue;
    /**
     * Hurricane badge container and its icon.
     */
    @NonNull public final FrameLayout flHurricane;
    @NonNull public final ImageView ivHurricane;
    /**
     * Warning row: the static icon, its animated overlay, a separate dot view and the description
     * text.
     */
    @NonNull public final LinearLayout llWarn;
    @NonNull public final ImageView ivWarn;
    @NonNull public final ImageView ivWarnAnim;
    /**
     * A plain View, so callers can reach only base View members such as visibility through this
     * field.
     */
    @NonNull public final View vWarningDot;
    @NonNull public final TextView tvWarnDesc;
    /**
     * Speech control: its container, a static icon and a Lottie animation.
     */
    @NonNull public final FrameLayout flTts;
    @NonNull public final ImageView ivTts;
    @NonNull public final LottieAnimationView lottieTts;

    /**
     * Stores each reference unchanged; the parameter order matches the field order, and bind
     * depends on that order when it calls this constructor.
     */
    public WeatherTopBinding(ConstraintLayout root, ImageView ivHelp, LinearLayout llTempUnit, TextView tvTemp, TextView tvTempUnit, Group groupWeatherAll, ImageView ivWeatherIcon, TextView tvWeatherDesc, TextView tvTempRange, TextView tvFeelsLikeValue, TextView tvWindSpeedValue, TextView tvHumidityValue, FrameLayout flHurricane, ImageView ivHurricane, LinearLayout llWarn, ImageView ivWarn, ImageView ivWarnAnim, View vWarningDot, TextView tvWarnDesc, FrameLayout flTts, ImageView ivTts, LottieAnimationView lottieTts) {
        this.root = root;
        this.ivHelp = ivHelp;
        this.llTempUnit = llTempUnit;
        this.tvTemp = tvTemp;
        this.tvTempUnit = tvTempUnit;
        this.groupWeatherAll = groupWeatherAll;
        this.ivWeatherIcon = ivWeatherIcon;
        this.tvWeatherDesc = tvWeatherDesc;
        this.tvTempRange = tvTempRange;
        this.tvFeelsLikeValue = tvFeelsLikeValue;
        this.tvWindSpeedValue = tvWindSpeedValue;
        this.tvHumidityValue = tvHumidityValue;
        this.flHurricane = flHurricane;
        this.ivHurricane = ivHurricane;
        this.llWarn = llWarn;
        this.ivWarn = ivWarn;
        this.ivWarnAnim = ivWarnAnim;
        this.vWarningDot = vWarningDot;
        this.tvWarnDesc = tvWarnDesc;
        this.flTts = flTts;
        this.ivTts = ivTts;
        this.lottieTts = lottieTts;
    }

    /**
     * Returns the ConstraintLayout that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Binds a tree that the caller already inflated; calling it on a view without these ids throws
     * rather than returning a partial binding.
     */
    @NonNull
    public static WeatherTopBinding bind(@NonNull View rootView) {
        // Holds the id under search; after a break it names the missing view, for example
        // fl_hurricane when the eleven lookups before it succeed.
        int id;
        missingId:
        {
            id = R.id.iv_help;
            // Lookups start below rootView, so these views must sit inside the parent that
            // received the inflated layout.
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) break missingId;
            id = R.id.ll_temp_unit;
            LinearLayout llTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (llTempUnit == null) break missingId;
            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) break missingId;
            id = R.id.tv_temp_unit;
            TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTempUnit == null) break missingId;
            id = R.id.group_weather_all;
            // The Group is found by id like any other child, and it is required as well, so a
            // layout without it fails here.
            Group groupWeatherAll = ViewBindings.findChildViewById(rootView, id);
            if (groupWeatherAll == null) break missingId;
            id = R.id.iv_weather_icon;
            ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIcon == null) break missingId;
            id = R.id.tv_weather_desc;
            TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherDesc == null) break missingId;
            id = R.id.tv_temp_range;
            TextView tvTempRange = ViewBindings.findChildViewById(rootView, id);
            if (tvTempRange == null) break missingId;
            id = R.id.tv_feels_like_value;
            TextView tvFeelsLikeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvFeelsLikeValue == null) break missingId;
            id = R.id.tv_wind_speed_value;
            TextView tvWindSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvWindSpeedValue == null) break missingId;
            id = R.id.tv_humidity_value;
            TextView tvHumidityValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityValue == null) break missingId;
            id = R.id.fl_hurricane;
            // The hurricane views are required even though callers may keep them hidden; an absent
            // one still stops binding.
            FrameLayout flHurricane = ViewBindings.findChildViewById(rootView, id);
            if (flHurricane == null) break missingId;
            id = R.id.iv_hurricane;
            ImageView ivHurricane = ViewBindings.findChildViewById(rootView, id);
            if (ivHurricane == null) break missingId;
            id = R.id.ll_warn;
            LinearLayout llWarn = ViewBindings.findChildViewById(rootView, id);
            if (llWarn == null) break missingId;
            id = R.id.iv_warn;
            ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
            if (ivWarn == null) break missingId;
            id = R.id.iv_warn_anim;
            ImageView ivWarnAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivWarnAnim == null) break missingId;
            id = R.id.v_warning_dot;
            // Looked up as a View with no narrower type, matching the field.
            View vWarningDot = ViewBindings.findChildViewById(rootView, id);
            if (vWarningDot == null) break missingId;
            id = R.id.tv_warn_desc;
            TextView tvWarnDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvWarnDesc == null) break missingId;
            id = R.id.fl_tts;
            // The speech views come last, so a missing fl_tts is reported only after all the
            // warning views were found.
            FrameLayout flTts = ViewBindings.findChildViewById(rootView, id);
            if (flTts == null) break missingId;
            id = R.id.iv_tts;
            ImageView ivTts = ViewBindings.findChildViewById(rootView, id);
            if (ivTts == null) break missingId;
            id = R.id.lottie_tts;
            LottieAnimationView lottieTts = ViewBindings.findChildViewById(rootView, id);
            if (lottieTts == null) break missingId;
            // Passes all twenty-one children in constructor order; since many share a type,
            // swapping two text or image views would still compile.
            return new WeatherTopBinding((ConstraintLayout) rootView, ivHelp, llTempUnit, tvTemp, tvTempUnit, groupWeatherAll, ivWeatherIcon, tvWeatherDesc, tvTempRange, tvFeelsLikeValue, tvWindSpeedValue, tvHumidityValue, flHurricane, ivHurricane, llWarn, ivWarn, ivWarnAnim, vWarningDot, tvWarnDesc, flTts, ivTts, lottieTts);
        }
        // Reached only through a break; getResourceName turns the stored int id into the readable
        // resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
