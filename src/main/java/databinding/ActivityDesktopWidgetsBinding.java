/*
 * Holds typed references to the list and title bar of the desktop widgets layout. Both inflate
 * forms inflate the layout without attaching it, add it to the parent only on request, and then
 * hand the view to bind. bind looks up each required child by id and throws if one is missing.
 */
package databinding;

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

/** Binding of activity_desktop_widgets.xml; list is rv_widget. */
public final class ActivityDesktopWidgetsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final RecyclerView list;
    @NonNull public final TitleBar titleBar;

    public ActivityDesktopWidgetsBinding(LinearLayout root, RecyclerView list, TitleBar titleBar) {
        this.root = root;
        this.list = list;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityDesktopWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, attachToParent has to stay false, as it does here.
        return inflate(inflater, null, false);
    }

    public static ActivityDesktopWidgetsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. Attaching, when asked for, happens on the next
        // line, so the parent must not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.activity_desktop_widgets, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityDesktopWidgetsBinding bind(@NonNull View rootView) {
        // id holds the view currently being looked up, so the exception names the first one that
        // is missing.
        int id;
        // Breaking out of this labelled block skips the return and reaches the throw.
        missingId:
        {
            id = R.id.rv_widget;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) break missingId;
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;
            // The root is cast to LinearLayout, so bind only accepts a view whose root has that
            // type; any other root throws ClassCastException.
            return new ActivityDesktopWidgetsBinding((LinearLayout) rootView, list, titleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
