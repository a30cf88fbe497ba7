/*
 * Binds the help popup, a FrameLayout root with two text entries, one for an inaccurate location
 * and one for inaccurate weather. bind looks both up by ID in that order and throws a
 * NullPointerException naming the first one absent. Both inflate overloads go through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of pop_help.xml. */
public final class PopupHelpBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatTextView tvLocationInaccurate;
    @NonNull public final AppCompatTextView tvWeatherInaccurate;

    public PopupHelpBinding(FrameLayout root, AppCompatTextView tvLocationInaccurate, AppCompatTextView tvWeatherInaccurate) {
        this.root = root;
        this.tvLocationInaccurate = tvLocationInaccurate;
        this.tvWeatherInaccurate = tvWeatherInaccurate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, LayoutInflater cannot build LayoutParams for the root, so its XML width and
     * height are not applied until the view is added somewhere.
     */
    public static PopupHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PopupHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.pop_help, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static PopupHelpBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and lands on the throw, with id still holding
        // the ID that failed.
        missingId:
        {
            id = R.id.tv_location_inaccurate;
            AppCompatTextView tvLocationInaccurate = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationInaccurate == null) break missingId;
            id = R.id.tv_weather_inaccurate;
            AppCompatTextView tvWeatherInaccurate = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherInaccurate == null) break missingId;
            // The cast requires a FrameLayout root; another root type throws ClassCastException
            // even though both children were found.
            return new PopupHelpBinding((FrameLayout) rootView, tvLocationInaccurate, tvWeatherInaccurate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
