/*
 * Binds the temperature unit popup, a LinearLayout holding two row layouts. bind finds ll_unit_c
 * as btnPrimary and ll_unit_f as btnSecondary, and throws with the ID's name if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of pop_temp_unit.xml (Celsius, Fahrenheit). */
public final class PopupActionsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final LinearLayout btnPrimary;
    @NonNull public final LinearLayout btnSecondary;

    public PopupActionsBinding(LinearLayout root, LinearLayout btnPrimary, LinearLayout btnSecondary) {
        this.root = root;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static PopupActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies LayoutParams for the root, because inflation never attaches.
     * addView attaches when asked, so attachToParent true with a null parent fails.
     */
    public static PopupActionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.pop_temp_unit, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static PopupActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ll_unit_c;
            LinearLayout btnPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimary == null) break missingId;
            id = R.id.ll_unit_f;
            LinearLayout btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) break missingId;
            // The cast assumes the popup's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PopupActionsBinding((LinearLayout) rootView, btnPrimary, btnSecondary);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
