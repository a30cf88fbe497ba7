/*
 * Binds the upgrade dialog, a ConstraintLayout with four required text views: confirm, later,
 * content and version. bind resolves them in that order and throws on the first missing one,
 * naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of dialog_upgrade.xml; tvContent is tv_tips. */
public final class UpgradeBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView tvConfirm;
    @NonNull public final AppCompatTextView tvLater;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvVersion;

    public UpgradeBinding(ConstraintLayout root, AppCompatTextView tvConfirm, AppCompatTextView tvLater, AppCompatTextView tvContent, AppCompatTextView tvVersion) {
        this.root = root;
        this.tvConfirm = tvConfirm;
        this.tvLater = tvLater;
        this.tvContent = tvContent;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so a given parent only supplies the root's LayoutParams. addView
     * does the attaching, which requires a non-null parent when attachToParent is true.
     */
    public static UpgradeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_upgrade, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static UpgradeBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored before its lookup, so a dialog layout without tv_later breaks out with
        // id set to tv_later, and the message names that view and not tv_tips or tv_version.
        missingId:
        {
            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            id = R.id.tv_later;
            AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) break missingId;
            id = R.id.tv_tips;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_version;
            AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) break missingId;
            // The cast assumes a ConstraintLayout root; a different root type throws
            // ClassCastException here.
            return new UpgradeBinding((ConstraintLayout) rootView, tvConfirm, tvLater, tvContent, tvVersion);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
