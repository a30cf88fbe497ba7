/*
 * Binds the hurricane info panel, whose ConstraintLayout root holds a Flow helper, an arrow image,
 * a title, a subtitle and six detail rows that each reuse one item layout. inflate loads
 * hurricane_bottom and passes it to bind, which resolves the views in a fixed order. Each detail
 * row is bound with DetailItemBinding as soon as its container is found. A missing view at any
 * step aborts the whole bind with that view's name, so no partly filled binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.weather.forecast.dailyalert.R;

/** Binding of the hurricane info panel (hurricane_bottom.xml, included as layout_hurricane_bottom). */
public final class HurricaneBottomBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * The ConstraintLayout Flow helper, which arranges the views it references. It is required
     * here like any visible child, so removing it from the layout makes bind throw.
     */
    @NonNull public final Flow flow;
    @NonNull public final ShapeableImageView ivArrow;
    /**
     * All six detail rows share DetailItemBinding, so each of these fields exposes the same set of
     * inner views for a different metric. Which value goes into which row is decided by the code
     * that fills them.
     */
    @NonNull public final DetailItemBinding layoutLocation;
    @NonNull public final DetailItemBinding layoutMaxWindSpeed;
    @NonNull public final DetailItemBinding layoutPressure;
    @NonNull public final DetailItemBinding layoutWindDirection;
    @NonNull public final DetailItemBinding layoutWindLevel;
    @NonNull public final DetailItemBinding layoutWindSpeed;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final AppCompatTextView title;

    public HurricaneBottomBinding(ConstraintLayout root, Flow flow, ShapeableImageView ivArrow, DetailItemBinding layoutLocation, DetailItemBinding layoutMaxWindSpeed, DetailItemBinding layoutPressure, DetailItemBinding layoutWindDirection, DetailItemBinding layoutWindLevel, DetailItemBinding layoutWindSpeed, AppCompatTextView subtitle, AppCompatTextView title) {
        this.root = root;
        this.flow = flow;
        this.ivArrow = ivArrow;
        this.layoutLocation = layoutLocation;
        this.layoutMaxWindSpeed = layoutMaxWindSpeed;
        this.layoutPressure = layoutPressure;
        this.layoutWindDirection = layoutWindDirection;
        this.layoutWindLevel = layoutWindLevel;
        this.layoutWindSpeed = layoutWindSpeed;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static HurricaneBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HurricaneBottomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hurricane_bottom, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static HurricaneBottomBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress. For detail rows this is the container's ID,
        // such as layout_pressure, so a row missing from the layout is reported by its container
        // name and not by an ID inside the row.
        missingId:
        {
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) break missingId;
            id = R.id.iv_arrow;
            ShapeableImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) break missingId;
            id = R.id.layout_location;
            View layoutLocationView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocationView == null) break missingId;
            // The row is bound right after its null check and before the next lookup. This means
            // earlier rows' inner bindings are already built when a later view turns out to be
            // missing and bind throws.
            DetailItemBinding layoutLocation = DetailItemBinding.bind(layoutLocationView);
            id = R.id.layout_max_wind_speed;
            View layoutMaxWindSpeedView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMaxWindSpeedView == null) break missingId;
            DetailItemBinding layoutMaxWindSpeed = DetailItemBinding.bind(layoutMaxWindSpeedView);
            id = R.id.layout_pressure;
            View layoutPressureView = ViewBindings.findChildViewById(rootView, id);
            if (layoutPressureView == null) break missingId;
            DetailItemBinding layoutPressure = DetailItemBinding.bind(layoutPressureView);
            id = R.id.layout_wind_direction;
            View layoutWindDirectionView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWindDirectionView == null) break missingId;
            DetailItemBinding layoutWindDirection = DetailItemBinding.bind(layoutWindDirectionView);
            id = R.id.layout_wind_level;
            View layoutWindLevelView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWindLevelView == null) break missingId;
            DetailItemBinding layoutWindLevel = DetailItemBinding.bind(layoutWindLevelView);
            id = R.id.layout_wind_speed;
            View layoutWindSpeedView = ViewBindings.findChildViewById(rootView, id);
            if (layoutWindSpeedView == null) break missingId;
            DetailItemBinding layoutWindSpeed = DetailItemBinding.bind(layoutWindSpeedView);
            // Field names drop the tv_ prefix here: subtitle comes from tv_subtitle and title from
            // tv_title, so search the layout by these IDs when changing it.
            id = R.id.tv_subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;
            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            // Argument order must match the constructor's parameters. The six rows share one type,
            // so swapping two of them would still compile but put a row's binding in the wrong
            // field.
            return new HurricaneBottomBinding((ConstraintLayout) rootView, flow, ivArrow, layoutLocation, layoutMaxWindSpeed, layoutPressure, layoutWindDirection, layoutWindLevel, layoutWindSpeed, subtitle, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
