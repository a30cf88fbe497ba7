/*
 * Binds the location tip popup, a ConstraintLayout holding a CardView and an arrow image. inflate
 * loads pop_location_tip and bind resolves cv and then iv_arrow, so a layout missing both reports
 * cv.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of pop_location_tip.xml. */
public final class PopupArrowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final CardView cv;
    @NonNull public final AppCompatImageView ivArrow;

    public PopupArrowBinding(ConstraintLayout root, CardView cv, AppCompatImageView ivArrow) {
        this.root = root;
        this.cv = cv;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static PopupArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupArrowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.pop_location_tip, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static PopupArrowBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the throw below can name the view that was absent
        // through getResourceName.
        int id;
        missingId:
        {
            id = R.id.cv;
            CardView cv = ViewBindings.findChildViewById(rootView, id);
            if (cv == null) break missingId;
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) break missingId;
            // Both views were found; the cast still requires the root to be a ConstraintLayout,
            // otherwise it throws ClassCastException.
            return new PopupArrowBinding((ConstraintLayout) rootView, cv, ivArrow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
