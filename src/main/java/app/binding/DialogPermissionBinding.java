/*
 * Binds the permission dialog layout, whose LinearLayout root holds seven required children: a top
 * frame, two images and four text views. inflate inflates detached, optionally adds the view to
 * the parent, then calls bind. bind resolves every child by ID in a fixed order and fails on the
 * first absent one. Callers set text and listeners through the returned fields, and the object
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of dialog_permission.xml. */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout flTop;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivTop;
    @NonNull public final AppCompatTextView tvContent;
    @NonNull public final AppCompatTextView tvEnable;
    @NonNull public final AppCompatTextView tvManual;
    @NonNull public final AppCompatTextView tvTitle;

    public DialogPermissionBinding(LinearLayout root, FrameLayout flTop, AppCompatImageView ivClose, AppCompatImageView ivTop, AppCompatTextView tvContent, AppCompatTextView tvEnable, AppCompatTextView tvManual, AppCompatTextView tvTitle) {
        this.root = root;
        this.flTop = flTop;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.tvContent = tvContent;
        this.tvEnable = tvEnable;
        this.tvManual = tvManual;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent given, LayoutInflater has nothing to build LayoutParams from, so the root's
     * layout_ attributes from XML are not applied until the caller adds getRoot somewhere.
     */
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_permission, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single failure exit: every lookup that returns null breaks to the
        // throw below, which reports the ID last assigned to id. Order only decides which view is
        // reported when several are absent; for example, if fl_top and tv_title are both gone, the
        // message names fl_top.
        missingId:
        {
            id = R.id.fl_top;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_top;
            AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) break missingId;
            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_enable;
            AppCompatTextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) break missingId;
            id = R.id.tv_manual;
            AppCompatTextView tvManual = ViewBindings.findChildViewById(rootView, id);
            if (tvManual == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // Root cast to LinearLayout; a layout whose root is another type fails here with
            // ClassCastException rather than in the lookups.
            return new DialogPermissionBinding((LinearLayout) rootView, flTop, ivClose, ivTop, tvContent, tvEnable, tvManual, tvTitle);
        }
        // getResourceName turns the numeric ID into its package-qualified id/name form, so the
        // message shows something like id/tv_enable instead of a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
