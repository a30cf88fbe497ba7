/*
 * Binds the notify_fixed_time_f view tree: two icons, an included weather card, a body container
 * and three text views under a ConstraintLayout. bind looks up the seven children in a fixed
 * order, binds the card include through WeatherCardBinding.bind and constructs the binding;
 * getWeatherCard returns that nested card binding. Both inflate overloads inflate the layout and
 * pass it to bind, and a missing view stops binding with an exception naming its id.
 */
package com.lorlerio.dailyalert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.WeatherCardBinding;
import com.weather.forecast.dailyalert.R;

/** Binding of notify_fixed_time_f.xml, the lock screen report. */
public final class NotifyFixedTimeFBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the given view, so the layout must start with a
     * ConstraintLayout.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final AppCompatImageView ivSettings;
    /**
     * Nested binding for the include with id layout_fixed_time_f; getWeatherCard returns this
     * object.
     */
    @NonNull public final WeatherCardBinding card;
    @NonNull public final LinearLayout llBody;
    @NonNull public final TextView tvDetails;
    /**
     * Despite its name, this field holds the view with id tv_title.
     */
    @NonNull public final TextView tvDay;
    @NonNull public final TextView tvTts;

    public NotifyFixedTimeFBinding(ConstraintLayout root, AppCompatImageView ivClose, AppCompatImageView ivSettings, WeatherCardBinding card, LinearLayout llBody, TextView tvDetails, TextView tvDay, TextView tvTts) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivSettings = ivSettings;
        this.card = card;
        this.llBody = llBody;
        this.tvDetails = tvDetails;
        this.tvDay = tvDay;
        this.tvTts = tvTts;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns the stored card binding, the same instance as the card field.
     */
    public WeatherCardBinding getWeatherCard() {
        return card;
    }

    public static NotifyFixedTimeFBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotifyFixedTimeFBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is always the layout root; the next line attaches it
        // by hand when requested, which needs a non-null parent.
        View view = inflater.inflate(R.layout.notify_fixed_time_f, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static NotifyFixedTimeFBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the view that was not found, for
        // example tv_tts when everything before it exists.
        int id;
        missingId:
        {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_settings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) break missingId;
            id = R.id.layout_fixed_time_f;
            View cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            WeatherCardBinding card = WeatherCardBinding.bind(cardView);
            id = R.id.ll_body;
            LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
            if (llBody == null) break missingId;
            id = R.id.tv_details;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) break missingId;
            id = R.id.tv_title;
            // The lookup uses tv_title, so a missing tv_title is reported under that name and not
            // as tv_day.
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) break missingId;
            id = R.id.tv_tts;
            TextView tvTts = ViewBindings.findChildViewById(rootView, id);
            if (tvTts == null) break missingId;
            return new NotifyFixedTimeFBinding((ConstraintLayout) rootView, ivClose, ivSettings, card, llBody, tvDetails, tvDay, tvTts);
        }
        // Turns the stored id into its resource name for the message; this runs only after a
        // break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
