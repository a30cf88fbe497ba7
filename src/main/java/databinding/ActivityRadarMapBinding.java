/*
 * Holds typed references to the radar map layout: the map fragment container, two included layouts
 * wrapped in their own bindings, and the banner. The inflate forms inflate the layout unattached,
 * add it to the parent only on request, and pass it to bind. bind looks up each child in a fixed
 * order and throws, naming the id, at the first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.AudioPlayerBinding;
import app.binding.LoadingBinding;
import com.lorlerio.dailyalert.ad.scene.ban.BannerView;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_radar_map.xml; player is the layout_player include. */
public final class ActivityRadarMapBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FragmentContainerView mapContainer;
    @NonNull public final AudioPlayerBinding player;
    @NonNull public final LoadingBinding mapControls;
    @NonNull public final BannerView bannerAd;

    public ActivityRadarMapBinding(ConstraintLayout root, FragmentContainerView mapContainer, AudioPlayerBinding player, LoadingBinding mapControls, BannerView bannerAd) {
        this.root = root;
        this.mapContainer = mapContainer;
        this.player = player;
        this.mapControls = mapControls;
        this.bannerAd = bannerAd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * This returns the same binding as the player field.
     */
    public AudioPlayerBinding getPlaybackControls() {
        return player;
    }

    public static ActivityRadarMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRadarMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent must be non-null when attachToParent is true, because addView is called on
        // it.
        View view = inflater.inflate(R.layout.activity_radar_map, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityRadarMapBinding bind(@NonNull View rootView) {
        // id always holds the id being checked, so the exception names the exact view that was
        // missing.
        int id;
        missingId:
        {
            id = R.id.map_container;
            FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) break missingId;
            id = R.id.layout_player;
            // The include is found as a plain View by its include id, and its contents are then
            // bound by AudioPlayerBinding.
            View playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;
            AudioPlayerBinding player = AudioPlayerBinding.bind(playerView);
            id = R.id.layout_map_position;
            View mapControlsView = ViewBindings.findChildViewById(rootView, id);
            if (mapControlsView == null) break missingId;
            // This include is bound through LoadingBinding.bindPosition, not through a plain bind.
            LoadingBinding mapControls = LoadingBinding.bindPosition(mapControlsView);
            id = R.id.banner_view;
            BannerView bannerAd = ViewBindings.findChildViewById(rootView, id);
            if (bannerAd == null) break missingId;
            // The root is cast to ConstraintLayout; a root of any other type throws
            // ClassCastException.
            return new ActivityRadarMapBinding((ConstraintLayout) rootView, mapContainer, player, mapControls, bannerAd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
