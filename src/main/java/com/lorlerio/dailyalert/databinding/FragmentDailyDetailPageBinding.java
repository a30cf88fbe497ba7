/*
 * Wraps the fragment_daily_detail_page view tree, whose root is a NestedScrollView, and exposes
 * its icon, metrics list and four text views as final fields. Both inflate overloads inflate the
 * layout and hand it to bind. bind finds each of the six children by id in a fixed order and fails
 * with the name of the first missing one. The constructor only stores references; nothing here
 * fills in text or configures the list.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of fragment_daily_detail_page.xml. */
public final class FragmentDailyDetailPageBinding implements ViewBinding {
    /**
     * Scrolling root returned by getRoot; bind casts the given view, so it must be a
     * NestedScrollView.
     */
    @NonNull public final NestedScrollView root;
    @NonNull public final AppCompatImageView ivWeatherIcon;
    /**
     * List bound from id rv_metrics; an adapter and layout manager, if any, are set up by the code
     * that uses this binding.
     */
    @NonNull public final RecyclerView rvMetrics;
    @NonNull public final AppCompatTextView tvTempRange;
    @NonNull public final AppCompatTextView tvTimeSunrise;
    @NonNull public final AppCompatTextView tvTimeSunset;
    @NonNull public final AppCompatTextView tvWeatherDesc;

    public FragmentDailyDetailPageBinding(NestedScrollView root, AppCompatImageView ivWeatherIcon, RecyclerView rvMetrics, AppCompatTextView tvTempRange, AppCompatTextView tvTimeSunrise, AppCompatTextView tvTimeSunset, AppCompatTextView tvWeatherDesc) {
        this.root = root;
        this.ivWeatherIcon = ivWeatherIcon;
        this.rvMetrics = rvMetrics;
        this.tvTempRange = tvTempRange;
        this.tvTimeSunrise = tvTimeSunrise;
        this.tvTimeSunset = tvTimeSunset;
        this.tvWeatherDesc = tvWeatherDesc;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and no attach, for use where no container is available.
     */
    public static FragmentDailyDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDailyDetailPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root and not parent; the next
        // line attaches only on request and needs a non-null parent to do so.
        View view = inflater.inflate(R.layout.fragment_daily_detail_page, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentDailyDetailPageBinding bind(@NonNull View rootView) {
        // Records which id is being searched so the exception after the block can report it; if
        // only tv_time_sunset is absent, the first four lookups succeed and the message names
        // tv_time_sunset.
        int id;
        missingId:
        {
            id = R.id.iv_weather_icon;
            AppCompatImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIcon == null) break missingId;
            id = R.id.rv_metrics;
            RecyclerView rvMetrics = ViewBindings.findChildViewById(rootView, id);
            if (rvMetrics == null) break missingId;
            id = R.id.tv_temp_range;
            AppCompatTextView tvTempRange = ViewBindings.findChildViewById(rootView, id);
            if (tvTempRange == null) break missingId;
            id = R.id.tv_time_sunrise;
            AppCompatTextView tvTimeSunrise = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSunrise == null) break missingId;
            id = R.id.tv_time_sunset;
            AppCompatTextView tvTimeSunset = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSunset == null) break missingId;
            id = R.id.tv_weather_desc;
            AppCompatTextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherDesc == null) break missingId;
            // Arguments follow the constructor's parameter order, which matches the field order;
            // swapping two text views of the same type would still compile.
            return new FragmentDailyDetailPageBinding((NestedScrollView) rootView, ivWeatherIcon, rvMetrics, tvTempRange, tvTimeSunrise, tvTimeSunset, tvWeatherDesc);
        }
        // Reached only when a lookup returned null; the exception message carries the full
        // resource name of the stored id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
