/*
 * Gives the desktop guide dialog typed access to its top frame and its cancel and confirm texts.
 * inflate builds the tree and passes it to bind, which can also take an existing tree. bind checks
 * fl_top, tv_cancel and tv_confirm in that order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of dialog_desktop_guide.xml. */
public final class DesktopGuideBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; a root of another type fails at that cast.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout flTop;
    @NonNull public final AppCompatTextView tvCancel;
    @NonNull public final AppCompatTextView tvConfirm;

    public DesktopGuideBinding(LinearLayout root, FrameLayout flTop, AppCompatTextView tvCancel, AppCompatTextView tvConfirm) {
        this.root = root;
        this.flTop = flTop;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static DesktopGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DesktopGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root the parent's layout params without attaching
        // it. addView attaches it only when attachToParent is true, and a null parent then throws.
        View view = inflater.inflate(R.layout.dialog_desktop_guide, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static DesktopGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_top;
            FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) break missingId;
            id = R.id.tv_cancel;
            AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            id = R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) break missingId;
            // tvCancel and tvConfirm share a type, so only their order in this call keeps cancel
            // and confirm from being swapped.
            return new DesktopGuideBinding((LinearLayout) rootView, flTop, tvCancel, tvConfirm);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
