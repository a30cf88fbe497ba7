/*
 * Wraps an inflated activity_position_adjust view tree so callers reach its views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the tree and pass it to
 * bind. bind resolves each required child by id, wraps the two included layouts in LoadingBinding
 * objects and constructs the instance, and it can also be called on a tree inflated elsewhere.
 * Once built the binding does not change, and a missing view stops construction with an exception
 * that names that view's id.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LoadingBinding;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_position_adjust.xml; the map goes into the container with id map. */
public final class ActivityPositionAdjustBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; bind casts the view it receives, so the inflated root has
     * to be a LinearLayout.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final LoadingBinding layoutMap;
    @NonNull public final LoadingBinding loadingView;
    @NonNull public final RecyclerView rvList;
    @NonNull public final TextView tvConfirm;

    public ActivityPositionAdjustBinding(LinearLayout root, LoadingBinding layoutMap, LoadingBinding loadingView, RecyclerView rvList, TextView tvConfirm) {
        this.root = root;
        this.layoutMap = layoutMap;
        this.loadingView = loadingView;
        this.rvList = rvList;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    public static ActivityPositionAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPositionAdjustBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // for that parent but leaves the attach to the next line, so the returned view is always
        // the layout root; parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_position_adjust, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityPositionAdjustBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a failed lookup breaks out of the block it
        // still holds the id that was missing; a tree without rv_list, for example, passes both
        // include lookups and then reports rv_list.
        int id;
        missingId:
        {
            id = R.id.layout_map_position;
            View layoutMapView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMapView == null) break missingId;
            // The include found here goes through LoadingBinding.bindPosition, while the loading
            // include below goes through LoadingBinding.bind.
            LoadingBinding layoutMap = LoadingBinding.bindPosition(layoutMapView);
            id = R.id.layout_loading;
            View loadingViewView = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewView == null) break missingId;
            LoadingBinding loadingView = LoadingBinding.bind(loadingViewView);
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) break missingId;
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            return new ActivityPositionAdjustBinding((LinearLayout) rootView, layoutMap, loadingView, rvList, tvConfirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
