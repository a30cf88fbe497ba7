/*
 * Wraps the fragment_home_city_page view tree: a FrameLayout root holding a WeatherEffectView, a
 * page container, a city title include and a ViewPager2. bind resolves these four children in
 * order, binding the include with CityListItemBinding.bind, and constructs the binding. getHeader
 * exposes that include binding. The inflate overloads create the tree and delegate to bind, which
 * throws with the name of the first missing id.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.CityListItemBinding;
import com.weather.effect.api.WeatherEffectView;
import com.weather.forecast.dailyalert.R;

/** Binding of fragment_home_city_page.xml; header is the city title include too. */
public final class FragmentHomeCityPageBinding implements ViewBinding {
    /**
     * Root returned by getRoot; the cast in bind requires the layout's top element to be a
     * FrameLayout.
     */
    @NonNull public final FrameLayout root;
    @NonNull public final WeatherEffectView weatherEffect;
    @NonNull public final LinearLayout llPageContainer;
    /**
     * Nested binding for the include with id layout_home_top, the same include id used by the
     * empty-city layout's title.
     */
    @NonNull public final CityListItemBinding cityItem;
    @NonNull public final ViewPager2 viewPager;

    public FragmentHomeCityPageBinding(FrameLayout root, WeatherEffectView weatherEffect, LinearLayout llPageContainer, CityListItemBinding cityItem, ViewPager2 viewPager) {
        this.root = root;
        this.weatherEffect = weatherEffect;
        this.llPageContainer = llPageContainer;
        this.cityItem = cityItem;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Returns the cityItem field, so header access and direct field access refer to the same
     * binding.
     */
    public CityListItemBinding getHeader() {
        return cityItem;
    }

    public static FragmentHomeCityPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeCityPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params because attachToRoot is false; the
        // explicit addView attaches on request and needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_home_city_page, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentHomeCityPageBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the exception can report it; for example, a layout
        // missing view_pager fails after the other three lookups succeed.
        int id;
        missingId:
        {
            id = R.id.weather_effect;
            WeatherEffectView weatherEffect = ViewBindings.findChildViewById(rootView, id);
            if (weatherEffect == null) break missingId;
            id = R.id.ll_page_container;
            LinearLayout llPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPageContainer == null) break missingId;
            id = R.id.layout_home_top;
            View cityItemView = ViewBindings.findChildViewById(rootView, id);
            if (cityItemView == null) break missingId;
            CityListItemBinding cityItem = CityListItemBinding.bind(cityItemView);
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // The root is cast here, and the four children are passed in the same order as the
            // constructor parameters.
            return new FragmentHomeCityPageBinding((FrameLayout) rootView, weatherEffect, llPageContainer, cityItem, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
