/*
 * Gives the about screen typed references to its views, so callers need no repeated id lookups.
 * inflate builds the view tree and passes it to bind. bind can also take a tree that already
 * exists. It finds each required child by id and either builds the holder or throws. All fields
 * are set once, in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorlerio.dailyalert.widgets.TitleBar;
import com.weather.forecast.dailyalert.R;

/** Binding of activity_about.xml. */
public final class ActivityAboutBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the layout's top element must be a LinearLayout; any
     * other root type throws ClassCastException.
     */
    @NonNull public final LinearLayout root;
    @NonNull public final TitleBar titleBar;
    @NonNull public final TextView tvVersion;
    @NonNull public final TextView tvAgreement;
    @NonNull public final TextView tvCopyright;

    public ActivityAboutBinding(LinearLayout root, TitleBar titleBar, TextView tvVersion, TextView tvAgreement, TextView tvCopyright) {
        this.root = root;
        this.titleBar = titleBar;
        this.tvVersion = tvVersion;
        this.tvAgreement = tvAgreement;
        this.tvCopyright = tvCopyright;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take the parent's layout params without being
        // attached. Attaching happens only through addView when attachToParent is true, and a null
        // parent then throws.
        View view = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves id naming the view that was not found.
        // For example, a layout with title_bar but no tv_version ends with id equal to
        // R.id.tv_version. Lookups stop at the first miss.
        missingId:
        {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) break missingId;
            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) break missingId;
            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) break missingId;
            id = R.id.tv_copyright;
            TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyright == null) break missingId;
            return new ActivityAboutBinding((LinearLayout) rootView, titleBar, tvVersion, tvAgreement, tvCopyright);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
