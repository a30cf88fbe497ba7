/*
 * Collects the views of one card layout into typed fields so callers don't repeat child lookups.
 * bind checks four required children under an already-inflated root, in a fixed order, and throws
 * as soon as one is absent, naming it. inflate does not build the binding itself but hands the
 * inflater to a separate inflater object. The getters return the same objects as the label,
 * content and frame fields, under the layout's id-style names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class AvatarCardBinding implements ViewBinding {
    public final ShapeableImageView avatar;

    public final ConstraintLayout root;

    public final FrameLayout frame;

    public final AppCompatTextView label;

    public final LinearLayout content;

    /**
     * Parameter order matches the call in bind, not the field order. Each argument is stored as
     * given with no null check, so any caller other than bind must supply views that exist.
     */
    public AvatarCardBinding(
            ConstraintLayout root, ShapeableImageView avatar, LinearLayout content, FrameLayout frame, AppCompatTextView label) {
        this.root = root;
        this.avatar = avatar;
        this.content = content;
        this.frame = frame;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public AppCompatTextView getTvTime() {
        return label;
    }

    public LinearLayout getLlClose() {
        return content;
    }

    public FrameLayout getNativeView() {
        return frame;
    }

    /** Binds activity_adfsint.xml: iv_check, ll_close, native_view and tv_time. */
    @NonNull
    public static AvatarCardBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. A break leaves the labeled block with
        // it still set, so the exception names the view that was missing. For example, if iv_check
        // is found but ll_close is not, id is left at ll_close.
        int id;
        missingId:
        {
            id = com.weather.forecast.dailyalert.R.id.iv_check;
            ShapeableImageView ivCheck = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) break missingId;
            id = com.weather.forecast.dailyalert.R.id.ll_close;
            LinearLayout llClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) break missingId;
            id = com.weather.forecast.dailyalert.R.id.native_view;
            FrameLayout nativeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) break missingId;
            id = com.weather.forecast.dailyalert.R.id.tv_time;
            AppCompatTextView tvTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // Reached only when all four lookups succeed. The cast means a root that is not a
            // ConstraintLayout fails here with ClassCastException, not with the missing-view
            // message.
            return new AvatarCardBinding((ConstraintLayout) rootView, ivCheck, llClose, nativeView, tvTime);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AvatarCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflation and binding both happen inside the inflater object; this method only forwards
        // the inflater and returns its result.
        return app.adfs.ui.AdfsintBindingInflater.INSTANCE.invoke(inflater);
    }
}
