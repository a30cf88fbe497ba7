/*
 * A view binding of the title-bar layout: a LinearLayout root with a back icon, a title and a
 * right-side FrameLayout. inflate builds the view and passes it to bind, which looks up the three
 * children in turn and throws on the first one that is missing.
 */
package com.weather.forecast.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of view_title_bar.xml (root id titleBarRoot); TitleBar puts its children into rightContainer. */
public final class ViewTitleBarBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final FrameLayout rightContainer;

    public ViewTitleBarBinding(LinearLayout root, ImageView ivBack, TextView tvTitle, FrameLayout rightContainer) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.rightContainer = rightContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The same FrameLayout as rightContainer.
     */
    public FrameLayout getFlRight() {
        return rightContainer;
    }

    public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then attached with addView only when attachToParent is set.
        View view = inflater.inflate(R.layout.view_title_bar, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ViewTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order iv_back, tv_title, right_container, and id holds the last one
        // tried. If tv_title is missing, the loop breaks with id at tv_title, and right_container
        // is never looked up.
        missingId:
        {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.right_container;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) break missingId;
            // A root that is not a LinearLayout fails this cast with a ClassCastException.
            return new ViewTitleBarBinding((LinearLayout) rootView, ivBack, tvTitle, rightContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
