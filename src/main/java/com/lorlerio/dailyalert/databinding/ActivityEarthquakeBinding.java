/*
 * Binds activity_earthquake.xml. bind checks five ids in order, wraps the loading include in its
 * own LoadingBinding and throws on the first id it cannot find. The banner, map tip row and text,
 * and the list become final fields, and inflate reaches the same checks through bind.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LoadingBinding;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_earthquake.xml; layoutAd is the banner, tvMapTip is tv_mag_tip. */
public final class ActivityEarthquakeBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final BannerView layoutAd;
    @NonNull public final LoadingBinding layoutLoading;
    @NonNull public final LinearLayout llMapTip;
    @NonNull public final RecyclerView rvList;
    @NonNull public final AppCompatTextView tvMapTip;

    public ActivityEarthquakeBinding(LinearLayout root, BannerView layoutAd, LoadingBinding layoutLoading, LinearLayout llMapTip, RecyclerView rvList, AppCompatTextView tvMapTip) {
        this.root = root;
        this.layoutAd = layoutAd;
        this.layoutLoading = layoutLoading;
        this.llMapTip = llMapTip;
        this.rvList = rvList;
        this.tvMapTip = tvMapTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityEarthquakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false keeps the returned view as the layout's root for bind's
     * cast. Attaching happens afterwards by hand, so a true attachToParent needs a non-null
     * parent.
     */
    public static ActivityEarthquakeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_earthquake, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityEarthquakeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId:
        {
            id = R.id.banner_view;
            BannerView layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) break missingId;
            id = R.id.layout_loading;
            // The include is found as a plain View first, so its absence is reported under
            // layout_loading before LoadingBinding.bind is given it.
            View layoutLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingView == null) break missingId;
            LoadingBinding layoutLoading = LoadingBinding.bind(layoutLoadingView);
            id = R.id.ll_map_tip;
            LinearLayout llMapTip = ViewBindings.findChildViewById(rootView, id);
            if (llMapTip == null) break missingId;
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            id = R.id.tv_mag_tip;
            AppCompatTextView tvMapTip = ViewBindings.findChildViewById(rootView, id);
            if (tvMapTip == null) break missingId;
            // The cast holds only when the layout root is a LinearLayout; any other root throws
            // ClassCastException here, after every lookup succeeded.
            return new ActivityEarthquakeBinding((LinearLayout) rootView, layoutAd, layoutLoading, llMapTip, rvList, tvMapTip);
        }
        // Example: a layout with banner_view and layout_loading but no ll_map_tip passes two
        // checks, and the message gives ll_map_tip's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
