/*
 * Binds activity_launcher.xml. bind looks up the privacy row and its policy and terms texts in
 * that order and throws naming the first one absent. inflate builds the view tree and passes it to
 * bind, and the root must be a ConstraintLayout.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_launcher.xml: the app name over the privacy links. */
public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout llPrivacy;
    @NonNull public final TextView tvPolicy;
    @NonNull public final TextView tvTerms;

    public ActivityLauncherBinding(ConstraintLayout root, LinearLayout llPrivacy, TextView tvPolicy, TextView tvTerms) {
        this.root = root;
        this.llPrivacy = llPrivacy;
        this.tvPolicy = tvPolicy;
        this.tvTerms = tvTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the view comes back unattached.
     */
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout's root for bind's cast. A true
        // attachToParent adds it by hand afterwards and needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ll_privacy;
            LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacy == null) break missingId;
            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) break missingId;
            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) break missingId;
            // Throws ClassCastException if the layout root is not a ConstraintLayout, even after
            // all three children were found.
            return new ActivityLauncherBinding((ConstraintLayout) rootView, llPrivacy, tvPolicy, tvTerms);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
