/*
 * A view binding of the banner-ad layout, whose only view is its FrameLayout root. The inflate
 * overloads inflate and then bind; bind wraps the given view without looking up children.
 */
package com.weather.forecast.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of layout_ad_banner.xml (root only); container is the root. */
public final class LayoutAdBannerBinding implements ViewBinding {
    @NonNull public final FrameLayout root;

    public LayoutAdBannerBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The same FrameLayout as getRoot.
     */
    public FrameLayout getContainer() {
        return root;
    }

    public static LayoutAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAdBannerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the parent only supplies layout params; attaching is done by
        // addView.
        View view = inflater.inflate(R.layout.layout_ad_banner, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutAdBannerBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout fails this cast with a ClassCastException.
        return new LayoutAdBannerBinding((FrameLayout) rootView);
    }
}
