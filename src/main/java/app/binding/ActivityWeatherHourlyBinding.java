/*
 * Gives the hourly forecast screen typed access to its banner, a city row with its label, and the
 * hourly list. inflate builds the tree and passes it to bind. bind checks the four children in
 * order, stops at the first one missing and throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_weather_hourly.xml. */
public final class ActivityWeatherHourlyBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final BannerView bannerAd;
    @NonNull public final LinearLayout llCity;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final AppCompatTextView tvCity;

    public ActivityWeatherHourlyBinding(LinearLayout root, BannerView bannerAd, LinearLayout llCity, RecyclerView recyclerView, AppCompatTextView tvCity) {
        this.root = root;
        this.bannerAd = bannerAd;
        this.llCity = llCity;
        this.recyclerView = recyclerView;
        this.tvCity = tvCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Returns the same object as recyclerView, which bind finds under rv_hourly; this getter
     * offers the list under that id's name.
     */
    public RecyclerView getRvHourly() {
        return recyclerView;
    }

    public static ActivityWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params without attaching
        // it. With attachToParent true, addView attaches it, and a null parent throws there.
        View view = inflater.inflate(R.layout.activity_weather_hourly, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityWeatherHourlyBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so a break leaves it on the view that was not found.
        // A layout lacking rv_hourly, for example, ends with id equal to R.id.rv_hourly.
        missingId:
        {
            id = R.id.banner_view;
            BannerView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            id = R.id.ll_city;
            LinearLayout llCity = ViewBindings.findChildViewById(rootView, id);
            if (llCity == null) break missingId;
            id = R.id.rv_hourly;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.tv_city;
            AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) break missingId;
            return new ActivityWeatherHourlyBinding((LinearLayout) rootView, bannerAd, llCity, recyclerView, tvCity);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
