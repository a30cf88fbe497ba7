/*
 * Holds typed references to the home city weather layout, whose root is a SmartRefreshLayout that
 * wraps a scroll view and a card container. The inflate forms inflate the layout unattached,
 * attach it only when asked, and call bind. bind checks that both children exist before building
 * the binding. The getter methods return these same fields under other names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weather.forecast.dailyalert.R;

/** Binding of fragment_home_city_weather.xml; the root is the refresh layout. */
public final class FragmentHomeCityWeatherBinding implements ViewBinding {
    @NonNull public final SmartRefreshLayout root;
    @NonNull public final LinearLayout llCardContainer;
    @NonNull public final NestedScrollView nsvContainer;

    public FragmentHomeCityWeatherBinding(SmartRefreshLayout root, LinearLayout llCardContainer, NestedScrollView nsvContainer) {
        this.root = root;
        this.llCardContainer = llCardContainer;
        this.nsvContainer = nsvContainer;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return root;
    }

    /**
     * This returns the same object as getRoot and root.
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return root;
    }

    /**
     * This returns nsvContainer.
     */
    public NestedScrollView getNsvHomeContent() {
        return nsvContainer;
    }

    /**
     * This returns llCardContainer, the layout that holds the cards.
     */
    public LinearLayout getLlHomeContent() {
        return llCardContainer;
    }

    public static FragmentHomeCityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeCityWeatherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must not be null, because addView runs on it next.
        View view = inflater.inflate(R.layout.fragment_home_city_weather, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentHomeCityWeatherBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception message names whichever required view
        // is missing first.
        int id;
        missingId:
        {
            id = R.id.ll_card_container;
            LinearLayout llCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCardContainer == null) break missingId;
            id = R.id.nsv_container;
            NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
            if (nsvContainer == null) break missingId;
            // The root view is cast to SmartRefreshLayout; any other root type throws
            // ClassCastException.
            return new FragmentHomeCityWeatherBinding((SmartRefreshLayout) rootView, llCardContainer, nsvContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
