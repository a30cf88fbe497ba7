/*
 * Binds a moon-phase row under a LinearLayout root. bind finds the date text, icon and name text
 * in that order, throws with the resource name of the first missing one, and builds variant 0.
 * Both constructors store the same three views and differ only in parameter order and the variant
 * they record, which getRoot ignores because every case returns the same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.weather.forecast.dailyalert.R;

import androidx.viewbinding.ViewBinding;
public final class MoonPhaseBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; every variant has the same root.
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    public final TextView tvDate;

    public final AppCompatImageView ivIcon;

    public final TextView tvName;

    public MoonPhaseBinding(LinearLayout rootView, AppCompatImageView ivIcon, TextView tvDate, TextView tvName) {
        variant = 1;
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    @NonNull
    public static MoonPhaseBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when all its children exist.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.tv_phase_date;
            TextView tvPhaseDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseDate == null) break missingId;

            id = R.id.tv_phase_icon;
            AppCompatImageView ivPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlus == null) break missingId;

            id = R.id.tv_phase_name;
            TextView tvPhaseName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseName == null) break missingId;

            // The argument types TextView, AppCompatImageView, TextView select the variant 0
            // constructor below, not the variant 1 one that takes the icon first.
            return new MoonPhaseBinding(root, tvPhaseDate, ivPlus, tvPhaseName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

    public MoonPhaseBinding(LinearLayout rootView, TextView tvDate, AppCompatImageView ivIcon, TextView tvName) {
        variant = 0;
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }
}
