/*
 * Gives typed access to the views of the full-permission dialog layout. inflate loads the layout
 * and hands its root to bind, which looks up each required child by ID and wraps the included
 * weather card in its own binding. The object only holds these references, and callers read the
 * public fields or getRoot once inflate or bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of dialog_full_permission.xml. */
public final class DialogFullPermissionBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    /**
     * The included layout is found as one view by its ID and then wrapped by
     * WeatherCardBinding.bind, so its inner views are reached through this field rather than
     * directly.
     */
    @NonNull public final WeatherCardBinding includeRegularTime;
    @NonNull public final AppCompatTextView tvCancel;
    @NonNull public final AppCompatTextView tvConfirm;

    public DialogFullPermissionBinding(FrameLayout root, WeatherCardBinding includeRegularTime, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
        this.root = root;
        this.includeRegularTime = includeRegularTime;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    public static DialogFullPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFullPermissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so a given parent only supplies LayoutParams for the root. The
        // addView below does the attaching, which means attachToParent true needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.dialog_full_permission, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static DialogFullPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out on the first null
        // leaves id naming exactly the missing view. For example, a layout lacking tv_cancel stops
        // there and never looks up tv_confirm.
        missingId:
        {
            id = R.id.include_regular_time;
            View includeRegularTimeView = ViewBindings.findChildViewById(rootView, id);
            if (includeRegularTimeView == null) break missingId;
            WeatherCardBinding includeRegularTime = WeatherCardBinding.bind(includeRegularTimeView);
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new DialogFullPermissionBinding((FrameLayout) rootView, includeRegularTime, tvCancel, tvConfirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
