/*
 * Builds a typed holder over the activity_weather_alarm view tree. The inflate overloads create
 * the tree and delegate to bind, which looks up nine required children in a fixed order and stores
 * them in final fields. The no-network include is wrapped by constructing a LoadingBinding
 * directly from its root instead of calling a bind method. If any required lookup returns null,
 * bind throws and no binding is created.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LoadingBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_weather_alarm.xml; emptyState is the layout_no_network include. */
public final class ActivityWeatherAlarmBinding implements ViewBinding {
    /**
     * The inflated root itself, cast in bind, so the layout's top element must be a LinearLayout.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final BannerView bannerAd;
    @NonNull public final Group group;
    /**
     * Wraps the included no-network layout; bind builds it from the include root and a retry view
     * found inside that include.
     */
    @NonNull public final LoadingBinding emptyState;
    @NonNull public final LinearLayout llAddCity;
    @NonNull public final LinearLayout llDaily;
    @NonNull public final LinearLayout llLanguage;
    @NonNull public final LinearLayout llToday;
    @NonNull public final LottieAnimationView lottieArrow;
    /**
     * The field name differs from the layout id: this list is the view with id rv_alarm.
     */
    @NonNull public final RecyclerView recyclerView;

    public ActivityWeatherAlarmBinding(LinearLayout root, BannerView bannerAd, Group group, LoadingBinding emptyState, LinearLayout llAddCity, LinearLayout llDaily, LinearLayout llLanguage, LinearLayout llToday, LottieAnimationView lottieArrow, RecyclerView recyclerView) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.group = group;
        this.emptyState = emptyState;
        this.llAddCity = llAddCity;
        this.llDaily = llDaily;
        this.llLanguage = llLanguage;
        this.llToday = llToday;
        this.lottieArrow = lottieArrow;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience form that inflates with no parent and does not attach.
     */
    public static ActivityWeatherAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherAlarmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout params;
        // the conditional addView below does the attaching, and the method returns the layout root
        // rather than parent.
        View view = inflater.inflate(R.layout.activity_weather_alarm, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityWeatherAlarmBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched; after a break it identifies the missing view in
        // the exception message.
        int id;
        missingId:
        {
            id = R.id.banner_view;
            // The banner is looked up under id banner_view even though the field is named
            // bannerAd.
            BannerView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) break missingId;
            id = R.id.layout_no_network;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) break missingId;
            // The retry view is searched inside the include, not the whole tree, and unlike every
            // other lookup here it is passed on without a null check; the include root must be a
            // LinearLayout for the cast to succeed.
            LoadingBinding emptyState = new LoadingBinding((LinearLayout) emptyStateView, 3, ViewBindings.findChildViewById(emptyStateView, R.id.tv_retry));
            id = R.id.ll_add_city;
            LinearLayout llAddCity = ViewBindings.findChildViewById(rootView, id);
            if (llAddCity == null) break missingId;
            id = R.id.ll_daily;
            LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
            if (llDaily == null) break missingId;
            id = R.id.ll_language;
            LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llLanguage == null) break missingId;
            id = R.id.ll_today;
            LinearLayout llToday = ViewBindings.findChildViewById(rootView, id);
            if (llToday == null) break missingId;
            id = R.id.lottie_arrow;
            LottieAnimationView lottieArrow = ViewBindings.findChildViewById(rootView, id);
            if (lottieArrow == null) break missingId;
            id = R.id.rv_alarm;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            return new ActivityWeatherAlarmBinding((LinearLayout) rootView, bannerAd, group, emptyState, llAddCity, llDaily, llLanguage, llToday, lottieArrow, recyclerView);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name, so a missing ll_today, for instance, is reported by name and not as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
