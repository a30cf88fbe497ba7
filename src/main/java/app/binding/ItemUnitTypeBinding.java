/*
 * Binds one unit-type list row: a LinearLayout root with a single text view. inflate creates the
 * row without attaching it, checks that tv_item_unit exists, and tags the binding as variant 1.
 * The variant is stored but does not affect getRoot.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weather.forecast.dailyalert.R;

public final class ItemUnitTypeBinding implements ViewBinding {
    // Which layout this binding was built from.
    public final int variant;

    @androidx.annotation.NonNull
    public final LinearLayout layout;

    @androidx.annotation.NonNull
    public final TextView unitText;

    /**
     * Arguments are stored as given; inflate is the only path shown that checks the text view for
     * null.
     */
    public ItemUnitTypeBinding(@androidx.annotation.NonNull LinearLayout layout, @androidx.annotation.NonNull TextView unitText, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.unitText = unitText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Every variant, including 0 and 1, returns layout, so the variant does not change the
        // root.
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    @androidx.annotation.NonNull
    public static ItemUnitTypeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; the caller must add
        // the returned root to a parent itself.
        View rootView = inflater.inflate(R.layout.item_set_unit_type, parent, false);
        LinearLayout layout = (LinearLayout) rootView;
        TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_unit);
        // Fails fast with the readable resource name instead of storing a null text view.
        if (unitText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_item_unit);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Always builds variant 1; the constructor is the only way to get any other value.
        return new ItemUnitTypeBinding(layout, unitText, 1);
    }
}
