/*
 * Gives the unit settings screen typed access to its list of units and its title bar. The holder
 * is built either by inflate or by calling bind on an existing view. bind checks rv_units before
 * title_bar and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorlerio.dailyalert.widgets.TitleBar;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_unit_setting.xml. */
public final class ActivityUnitSettingBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final RecyclerView rvUnits;
    @NonNull public final TitleBar titleBar;

    public ActivityUnitSettingBinding(LinearLayout root, RecyclerView rvUnits, TitleBar titleBar) {
        this.root = root;
        this.rvUnits = rvUnits;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. Attaching is a separate addView step,
     * taken only when attachToParent is true, and it then needs a non-null parent.
     */
    public static ActivityUnitSettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_unit_setting, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityUnitSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rv_units;
            RecyclerView rvUnits = ViewBindings.findChildViewById(rootView, id);
            if (rvUnits == null) break missingId;
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;
            // Reached only when both lookups succeed. The root is then cast to LinearLayout, so a
            // root of another type throws ClassCastException here rather than the missing-view
            // error.
            return new ActivityUnitSettingBinding((LinearLayout) rootView, rvUnits, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
