/*
 * Gives the score dialog typed access to its submit button, close and icon images, and five star
 * images. inflate builds the tree and passes it to bind. bind looks up the eight children in
 * order, stops at the first one missing and throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of dialog_app_score.xml. */
public final class AppScoreBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the dialog layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView btnSubmit;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivIcon;
    /**
     * Five separate fields, one per id star1 to star5, with no array; code that treats them as a
     * row must list all five itself.
     */
    @NonNull public final AppCompatImageView star1;
    @NonNull public final AppCompatImageView star2;
    @NonNull public final AppCompatImageView star3;
    @NonNull public final AppCompatImageView star4;
    @NonNull public final AppCompatImageView star5;

    public AppScoreBinding(ConstraintLayout root, TextView btnSubmit, AppCompatImageView ivClose, AppCompatImageView ivIcon, AppCompatImageView star1, AppCompatImageView star2, AppCompatImageView star3, AppCompatImageView star4, AppCompatImageView star5) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static AppScoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppScoreBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with parent for layout params but not attached. addView runs only when
        // attachToParent is true, and it needs a non-null parent then.
        View view = inflater.inflate(R.layout.dialog_app_score, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static AppScoreBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so a break leaves it on the missing view. A layout
        // with star1 to star4 but no star5 passes every earlier check, ends with id equal to
        // R.id.star5 and reports star5.
        missingId:
        {
            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) break missingId;
            id = R.id.star1;
            AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) break missingId;
            id = R.id.star2;
            AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) break missingId;
            id = R.id.star3;
            AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) break missingId;
            id = R.id.star4;
            AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) break missingId;
            id = R.id.star5;
            AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
            if (star5 == null) break missingId;
            // Arguments go in constructor order. The stars and the other two images share one
            // type, so swapping any two compiles but wires the wrong view.
            return new AppScoreBinding((ConstraintLayout) rootView, btnSubmit, ivClose, ivIcon, star1, star2, star3, star4, star5);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
