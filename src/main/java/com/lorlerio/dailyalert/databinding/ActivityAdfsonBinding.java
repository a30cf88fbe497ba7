/*
 * Binds activity_adfson.xml. bind looks up four required children in order and throws on the first
 * one it cannot find. inflate builds the tree and passes it to bind, and the root must be a
 * LinearLayout.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_adfson.xml. */
public final class ActivityAdfsonBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout flClose;
    @NonNull public final LinearLayout llClose;
    @NonNull public final FrameLayout nativeView;
    @NonNull public final ProgressBar pbLoading;

    public ActivityAdfsonBinding(LinearLayout root, FrameLayout flClose, LinearLayout llClose, FrameLayout nativeView, ProgressBar pbLoading) {
        this.root = root;
        this.flClose = flClose;
        this.llClose = llClose;
        this.nativeView = nativeView;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the view comes back unattached, and its root gets no layout params from a
     * container.
     */
    public static ActivityAdfsonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAdfsonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout's own root,
        // which bind casts. Attaching is then done by hand, so a true attachToParent needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_adfson, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityAdfsonBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so a break leaves it naming the view
        // that was absent.
        int id;
        missingId:
        {
            id = R.id.fl_close;
            FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) break missingId;
            id = R.id.ll_close;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) break missingId;
            id = R.id.native_view;
            FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) break missingId;
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) break missingId;
            return new ActivityAdfsonBinding((LinearLayout) rootView, flClose, llClose, nativeView, pbLoading);
        }
        // Reached only through a break. Example: a layout with fl_close but no ll_close stops at
        // the second check, and the message gives ll_close's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
