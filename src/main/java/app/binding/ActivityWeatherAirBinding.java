/*
 * Gives the air quality screen typed access to its views: a banner, a refreshable content area
 * with an arc gauge and readout texts, a pager, six detail rows and an empty view. inflate builds
 * the tree and passes it to bind, or bind is called on a tree that already exists. bind looks up
 * eighteen children in a fixed order. It wraps each of the six rows in a DetailItemBinding through
 * bindSecondary. The first child it cannot find stops the whole bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.lorlerio.dailyalert.widgets.ArcProgressView;
import com.lorlerio.dailyalert.widgets.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_weather_air.xml. */
public final class ActivityWeatherAirBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the layout's top element must be a LinearLayout.
     */
    @NonNull public final LinearLayout root;
    /**
     * Found under the id banner_view.
     */
    @NonNull public final BannerView bannerAd;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final LinearLayout container;
    @NonNull public final ArcProgressView arcProgress;
    @NonNull public final TextView tvAqi;
    @NonNull public final TextView tvLevel;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvPm25;
    @NonNull public final TextView tvPm10;
    @NonNull public final TextView tvO3;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Each of these six holds a nested DetailItemBinding built from the row's top view, not the
     * view itself.
     */
    @NonNull public final DetailItemBinding layoutPm25;
    @NonNull public final DetailItemBinding layoutPm10;
    @NonNull public final DetailItemBinding layoutCo;
    @NonNull public final DetailItemBinding layoutNo2;
    @NonNull public final DetailItemBinding layoutSo2;
    @NonNull public final DetailItemBinding layoutO3;
    @NonNull public final EmptyView empty;

    /**
     * Public, so a holder can also be built from views the caller already has; no lookup or null
     * check runs on this path.
     */
    public ActivityWeatherAirBinding(LinearLayout root, BannerView bannerAd, SmartRefreshLayout refreshLayout, LinearLayout container, ArcProgressView arcProgress, TextView tvAqi, TextView tvLevel, TextView tvDescription, TextView tvPm25, TextView tvPm10, TextView tvO3, ViewPager2 viewPager, DetailItemBinding layoutPm25, DetailItemBinding layoutPm10, DetailItemBinding layoutCo, DetailItemBinding layoutNo2, DetailItemBinding layoutSo2, DetailItemBinding layoutO3, EmptyView empty) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.refreshLayout = refreshLayout;
        this.container = container;
        this.arcProgress = arcProgress;
        this.tvAqi = tvAqi;
        this.tvLevel = tvLevel;
        this.tvDescription = tvDescription;
        this.tvPm25 = tvPm25;
        this.tvPm10 = tvPm10;
        this.tvO3 = tvO3;
        this.viewPager = viewPager;
        this.layoutPm25 = layoutPm25;
        this.layoutPm10 = layoutPm10;
        this.layoutCo = layoutCo;
        this.layoutNo2 = layoutNo2;
        this.layoutSo2 = layoutSo2;
        this.layoutO3 = layoutO3;
        this.empty = empty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityWeatherAirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherAirBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent so the root gets the parent's layout params, but not attached.
        // addView runs only when attachToParent is true, and a null parent then throws.
        View view = inflater.inflate(R.layout.activity_weather_air, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityWeatherAirBinding bind(@NonNull View rootView) {
        int id;
        // id is set to the view sought before each lookup, so a break leaves id naming the missing
        // view. With banner_view and refresh_layout present but container absent, id ends as
        // R.id.container and the error names container. Views after the first miss are never
        // looked up.
        missingId:
        {
            id = R.id.banner_view;
            BannerView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;
            id = R.id.arc_progress;
            ArcProgressView arcProgress = ViewBindings.findChildViewById(rootView, id);
            if (arcProgress == null) break missingId;
            id = R.id.tv_aqi;
            TextView tvAqi = ViewBindings.findChildViewById(rootView, id);
            if (tvAqi == null) break missingId;
            id = R.id.tv_level;
            TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) break missingId;
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.tv_pm25;
            TextView tvPm25 = ViewBindings.findChildViewById(rootView, id);
            if (tvPm25 == null) break missingId;
            id = R.id.tv_pm10;
            TextView tvPm10 = ViewBindings.findChildViewById(rootView, id);
            if (tvPm10 == null) break missingId;
            id = R.id.tv_o3;
            TextView tvO3 = ViewBindings.findChildViewById(rootView, id);
            if (tvO3 == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            id = R.id.layout_pm25;
            // The row's top view is found and null-checked first, so a missing row is reported by
            // its own id. Only then is it handed to DetailItemBinding.bindSecondary to build the
            // nested binding. Any failure inside that call is not covered by this null check.
            View layoutPm25View = ViewBindings.findChildViewById(rootView, id);
            if (layoutPm25View == null) break missingId;
            DetailItemBinding layoutPm25 = DetailItemBinding.bindSecondary(layoutPm25View);
            id = R.id.layout_pm10;
            View layoutPm10View = ViewBindings.findChildViewById(rootView, id);
            if (layoutPm10View == null) break missingId;
            DetailItemBinding layoutPm10 = DetailItemBinding.bindSecondary(layoutPm10View);
            id = R.id.layout_co;
            View layoutCoView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoView == null) break missingId;
            DetailItemBinding layoutCo = DetailItemBinding.bindSecondary(layoutCoView);
            id = R.id.layout_no2;
            View layoutNo2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutNo2View == null) break missingId;
            DetailItemBinding layoutNo2 = DetailItemBinding.bindSecondary(layoutNo2View);
            id = R.id.layout_so2;
            View layoutSo2View = ViewBindings.findChildViewById(rootView, id);
            if (layoutSo2View == null) break missingId;
            DetailItemBinding layoutSo2 = DetailItemBinding.bindSecondary(layoutSo2View);
            id = R.id.layout_o3;
            View layoutO3View = ViewBindings.findChildViewById(rootView, id);
            if (layoutO3View == null) break missingId;
            DetailItemBinding layoutO3 = DetailItemBinding.bindSecondary(layoutO3View);
            // Checked last, so empty is reported only when every earlier view exists.
            id = R.id.empty;
            EmptyView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) break missingId;
            // Arguments must follow the constructor's parameter order exactly. Several neighbours
            // share a type, so swapping two TextViews or two DetailItemBindings would still
            // compile but wire the wrong views.
            return new ActivityWeatherAirBinding((LinearLayout) rootView, bannerAd, refreshLayout, container, arcProgress, tvAqi, tvLevel, tvDescription, tvPm25, tvPm10, tvO3, viewPager, layoutPm25, layoutPm10, layoutCo, layoutNo2, layoutSo2, layoutO3, empty);
        }
        // getResourceName gives the package-qualified name of the id left by the break, in the
        // form package:id/name, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
