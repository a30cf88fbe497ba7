/*
 * Gives the developer screen typed access to its list and its two switches. inflate builds the
 * view tree and passes it to bind, which also works on an existing tree. bind checks each required
 * child in a fixed order and fails on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_dev.xml. */
public final class ActivityDevBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, since bind casts the given view to that type.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwitchCompat switchIgnoreCondition;
    @NonNull public final SwitchCompat switchLazySend;

    public ActivityDevBinding(LinearLayout root, RecyclerView recyclerView, SwitchCompat switchIgnoreCondition, SwitchCompat switchLazySend) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.switchIgnoreCondition = switchIgnoreCondition;
        this.switchLazySend = switchLazySend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDevBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_dev, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityDevBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rv_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // Field names differ from the ids. switchIgnoreCondition is the view with id
            // switch_notify_condition, switchLazySend is switch_notify_lazy, and recyclerView is
            // rv_list.
            id = R.id.switch_notify_condition;
            SwitchCompat switchIgnoreCondition = ViewBindings.findChildViewById(rootView, id);
            if (switchIgnoreCondition == null) break missingId;
            id = R.id.switch_notify_lazy;
            SwitchCompat switchLazySend = ViewBindings.findChildViewById(rootView, id);
            if (switchLazySend == null) break missingId;
            return new ActivityDevBinding((LinearLayout) rootView, recyclerView, switchIgnoreCondition, switchLazySend);
        }
        // Reached only through a break. getResourceName turns the last id tried into its full
        // resource name, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
