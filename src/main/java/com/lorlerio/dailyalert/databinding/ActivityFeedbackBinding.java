/*
 * Binds activity_feedback.xml, whose field names differ from its ids. bind looks up eight required
 * children in a fixed order, stores them under those field names and throws naming the first
 * absent id. inflate builds the tree and leaves every check to bind, and the root must be a
 * LinearLayout.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_feedback.xml. */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final EditText etContent;
    @NonNull public final EditText etContact;
    @NonNull public final FrameLayout llConfirm;
    @NonNull public final LinearLayout llContentCount;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView itemsView;
    @NonNull public final TextView tvSumbitTxt;
    @NonNull public final TextView tvCount;

    /**
     * The views arrive in the order bind finds them, so a new view must be added to the fields,
     * this signature and bind's call together.
     */
    public ActivityFeedbackBinding(LinearLayout root, EditText etContent, EditText etContact, FrameLayout llConfirm, LinearLayout llContentCount, ProgressBar progressBar, RecyclerView itemsView, TextView tvSumbitTxt, TextView tvCount) {
        this.root = root;
        this.etContent = etContent;
        this.etContact = etContact;
        this.llConfirm = llConfirm;
        this.llContentCount = llContentCount;
        this.progressBar = progressBar;
        this.itemsView = itemsView;
        this.tvSumbitTxt = tvSumbitTxt;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind casts. A true
        // attachToParent then adds it by hand and needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it names the view that was absent.
        int id;
        missingId:
        {
            // Fields map to ids as follows: etContent to et_content_enter, etContact to
            // et_email_enter, progressBar to pb_loading, itemsView to rv_types, tvSumbitTxt to
            // tv_confirm and tvCount to tv_content_count. llConfirm and llContentCount match their
            // ids.
            id = R.id.et_content_enter;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) break missingId;
            id = R.id.et_email_enter;
            EditText etContact = ViewBindings.findChildViewById(rootView, id);
            if (etContact == null) break missingId;
            id = R.id.ll_confirm;
            FrameLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
            if (llConfirm == null) break missingId;
            id = R.id.ll_content_count;
            LinearLayout llContentCount = ViewBindings.findChildViewById(rootView, id);
            if (llContentCount == null) break missingId;
            id = R.id.pb_loading;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;
            id = R.id.rv_types;
            RecyclerView itemsView = ViewBindings.findChildViewById(rootView, id);
            if (itemsView == null) break missingId;
            id = R.id.tv_confirm;
            TextView tvSumbitTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvSumbitTxt == null) break missingId;
            id = R.id.tv_content_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) break missingId;
            // Throws ClassCastException if the layout root is not a LinearLayout, even when every
            // child was found.
            return new ActivityFeedbackBinding((LinearLayout) rootView, etContent, etContact, llConfirm, llContentCount, progressBar, itemsView, tvSumbitTxt, tvCount);
        }
        // Example: with et_content_enter and et_email_enter present but ll_confirm absent, the
        // third check breaks and the message gives ll_confirm's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
