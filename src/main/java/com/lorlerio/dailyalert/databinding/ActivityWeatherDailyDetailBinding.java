/*
 * Gives typed access to the views of the activity_weather_daily_detail layout: a banner, a city
 * row with its text, a SlidingTabLayout and a ViewPager2. The inflate overloads build the tree and
 * delegate to bind, which checks the five children in declaration order and constructs the
 * immutable binding. A missing child causes bind to throw with the resource name of that child's
 * id, and because the check stops at the first failure, later children are not examined.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.lorlerio.dailyalert.widgets.tablayout.SlidingTabLayout;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_weather_daily_detail.xml. */
public final class ActivityWeatherDailyDetailBinding implements ViewBinding {
    /**
     * Inflated root exposed by getRoot; the cast in bind requires it to be a LinearLayout.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final BannerView bannerAd;
    @NonNull public final LinearLayout llCity;
    @NonNull public final AppCompatTextView tvCity;
    @NonNull public final SlidingTabLayout tabLayout;
    /**
     * Found under id view_pager; this binding only holds the reference and does not configure the
     * pager or link it to tabLayout.
     */
    @NonNull public final ViewPager2 viewPager;

    public ActivityWeatherDailyDetailBinding(LinearLayout root, BannerView bannerAd, LinearLayout llCity, AppCompatTextView tvCity, SlidingTabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.llCity = llCity;
        this.tvCity = tvCity;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityWeatherDailyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent for layout params without letting the inflater attach, then adds the view itself
     * when asked, so the result is the layout root whether or not it was attached.
     */
    public static ActivityWeatherDailyDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_weather_daily_detail, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityWeatherDailyDetailBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup, so that after a break it names the view that
        // could not be found, such as tab_layout when the banner and both city views are present.
        int id;
        missingId:
        {
            id = R.id.banner_view;
            BannerView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.ll_city;
            LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
            if (llCity == null) break missingId;
            id = R.id.tv_city;
            AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            id = R.id.tab_layout;
            SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            return new ActivityWeatherDailyDetailBinding((LinearLayout) rootView, bannerAd, llCity, tvCity, tabLayout, viewPager);
        }
        // Builds the message from the stored id's resource name, so the report shows the layout id
        // and not its int value.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
