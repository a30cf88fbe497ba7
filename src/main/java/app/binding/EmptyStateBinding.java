/*
 * Wraps a ConstraintLayout root for a layout with no bound children. inflate merges the layout
 * into a caller-supplied parent and uses that parent as the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * No other state is kept, so getRoot returns exactly this view.
     */
    public EmptyStateBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** widget_weather_top.xml is a merge layout, so it always goes into parent, which becomes the root. */
    @NonNull
    public static EmptyStateBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup parent, boolean attachToParent) {
        // attachToParent is ignored: the layout is always inflated into parent, because a merge
        // layout needs a parent to attach to.
        inflater.inflate(com.weather.forecast.dailyalert.R.layout.widget_weather_top, parent, true);
        // parent must be a ConstraintLayout; any other ViewGroup throws ClassCastException after
        // the inflation has already added the children.
        return new EmptyStateBinding((ConstraintLayout) parent);
    }
}
