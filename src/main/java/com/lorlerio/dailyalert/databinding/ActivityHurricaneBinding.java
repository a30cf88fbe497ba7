/*
 * Binds activity_hurricane.xml. bind finds the banner and four includes in order, turns each
 * include into its own binding and throws on the first id it cannot find. The bottom panel, zoom
 * controls and player go through their bindings' bind methods, while the map position include goes
 * through LoadingBinding.bindPosition instead. getBannerAd hands out the same banner as the field.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.AudioPlayerBinding;
import app.binding.HurricaneBottomBinding;
import app.binding.LoadingBinding;
import app.binding.ZoomControlBinding;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_hurricane.xml; panel is the map position include. */
public final class ActivityHurricaneBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final BannerView banner;
    @NonNull public final HurricaneBottomBinding info;
    @NonNull public final LoadingBinding panel;
    @NonNull public final ZoomControlBinding zoom;
    @NonNull public final AudioPlayerBinding layoutPlayer;

    public ActivityHurricaneBinding(LinearLayout root, BannerView banner, HurricaneBottomBinding info, LoadingBinding panel, ZoomControlBinding zoom, AudioPlayerBinding layoutPlayer) {
        this.root = root;
        this.banner = banner;
        this.info = info;
        this.panel = panel;
        this.zoom = zoom;
        this.layoutPlayer = layoutPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Returns the very object held in banner, so callers may use either.
     */
    public BannerView getBannerAd() {
        return banner;
    }

    public static ActivityHurricaneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHurricaneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout's own root to cast. A true attachToParent
        // adds the view by hand and needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_hurricane, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityHurricaneBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found.
        int id;
        missingId:
        {
            id = R.id.banner_view;
            BannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) break missingId;
            id = R.id.layout_hurricane_bottom;
            // Each include is found as a plain View first, so a missing include is reported under
            // its own id before its binding is built.
            View infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) break missingId;
            HurricaneBottomBinding info = HurricaneBottomBinding.bind(infoView);
            id = R.id.layout_map_position;
            View panelView = ViewBindings.findChildViewById(rootView, id);
            if (panelView == null) break missingId;
            LoadingBinding panel = LoadingBinding.bindPosition(panelView);
            id = R.id.layout_map_zoom;
            View zoomView = ViewBindings.findChildViewById(rootView, id);
            if (zoomView == null) break missingId;
            ZoomControlBinding zoom = ZoomControlBinding.bind(zoomView);
            id = R.id.layout_player;
            View layoutPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlayerView == null) break missingId;
            AudioPlayerBinding layoutPlayer = AudioPlayerBinding.bind(layoutPlayerView);
            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new ActivityHurricaneBinding((LinearLayout) rootView, banner, info, panel, zoom, layoutPlayer);
        }
        // Example: a layout lacking only layout_player passes four checks, and the message gives
        // layout_player's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
