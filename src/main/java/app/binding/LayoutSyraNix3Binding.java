/*
 * Binds the in-app copy of a desktop widget layout: a LinearLayout root with a play-button frame,
 * two images and several text views. bind checks seven views in order and throws on the first
 * missing one. The constructor then looks up two more text views itself, tv_weather and
 * tv_temp_range, without any check. Those two fields can therefore be null while the other seven
 * are guaranteed, so code using them has to allow for null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

/** Binding of layout_desktop_widget3.xml, the in-app preview of desktop widget 3. */
public final class LayoutSyraNix3Binding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final FrameLayout btnTtsPlay;
    @NonNull public final ImageView ivLocate;
    /**
     * weatherIcon is iv_weather, locationText is tv_city, currentTemp is tv_temp and weatherDesc
     * is tv_temp_desc; the lookups in bind, not the field names, decide which view each field
     * holds.
     */
    @NonNull public final ImageView weatherIcon;
    @NonNull public final TextView locationText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView currentTemp;
    @NonNull public final TextView weatherDesc;
    /** tv_weather and tv_temp_range, which the widget's provider also fills. */
    public final TextView weatherText;
    public final TextView tempRangeText;

    public LayoutSyraNix3Binding(LinearLayout root, FrameLayout btnTtsPlay, ImageView ivLocate, ImageView weatherIcon, TextView locationText, TextView dateText, TextView currentTemp, TextView weatherDesc) {
        this.root = root;
        this.btnTtsPlay = btnTtsPlay;
        this.ivLocate = ivLocate;
        this.weatherIcon = weatherIcon;
        this.locationText = locationText;
        this.dateText = dateText;
        this.currentTemp = currentTemp;
        this.weatherDesc = weatherDesc;
        // These lookups search below the root passed in, which is the same view bind received, so
        // they see the same tree. A direct constructor call resolves these two from whatever root
        // it is given.
        this.weatherText = ViewBindings.findChildViewById(root, R.id.tv_weather);
        this.tempRangeText = ViewBindings.findChildViewById(root, R.id.tv_temp_range);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutSyraNix3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSyraNix3Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_desktop_widget3, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static LayoutSyraNix3Binding bind(@NonNull View rootView) {
        int id;
        // Only the seven constructor arguments are checked here. tv_weather and tv_temp_range are
        // left to the constructor, so their absence never reaches the throw below.
        missingId:
        {
            id = R.id.btn_tts_play;
            FrameLayout btnTtsPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnTtsPlay == null) break missingId;
            id = R.id.iv_locate;
            ImageView ivLocate = ViewBindings.findChildViewById(rootView, id);
            if (ivLocate == null) break missingId;
            id = R.id.iv_weather;
            ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (weatherIcon == null) break missingId;
            id = R.id.tv_city;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) break missingId;
            id = R.id.tv_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;
            id = R.id.tv_temp;
            TextView currentTemp = ViewBindings.findChildViewById(rootView, id);
            if (currentTemp == null) break missingId;
            id = R.id.tv_temp_desc;
            TextView weatherDesc = ViewBindings.findChildViewById(rootView, id);
            if (weatherDesc == null) break missingId;
            return new LayoutSyraNix3Binding((LinearLayout) rootView, btnTtsPlay, ivLocate, weatherIcon, locationText, dateText, currentTemp, weatherDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
