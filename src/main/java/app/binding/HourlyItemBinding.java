/*
 * A single binding type shared by several layouts: it holds a root and three untyped slots whose
 * meaning depends on which constructor filled them, and kind records the layout. getRoot casts the
 * root to the container type its kind expects. The accessors cast a slot back to the type their
 * caller wants, so reading a slot filled by a different constructor throws ClassCastException.
 * bind looks up iv_icon, tv_name and tv_value and records kind 0.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weather.forecast.dailyalert.R;
import com.lorlerio.dailyalert.widgets.chart.HourlyChartView;

import androidx.viewbinding.ViewBinding;
public final class HourlyItemBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup rootView;
    /**
     * The slots are typed as Object so one class can carry views or nested bindings.
     */
    public final Object iconView;
    public final Object nameView;
    public final Object valueView;

    public HourlyItemBinding(ViewGroup rootView, Object iconView, View nameView, View valueView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public static HourlyItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_icon;
            final AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                id = R.id.tv_name;
                final AppCompatTextView tvName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    id = R.id.tv_value;
                    final AppCompatTextView tvValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvValue != null) {
                        // bind requires a ConstraintLayout root, which matches the kind 0 case in
                        // getRoot.
                        return new HourlyItemBinding((ConstraintLayout) rootView, ivIcon, tvName, tvValue, 0);
                    }
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Kinds 0, 2 and 7, and any other value such as 8, are cast to ConstraintLayout; kinds 1,
        // 3, 4, 5 and 6 are cast to LinearLayout. A root of another type throws ClassCastException
        // here.
        switch (kind) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (LinearLayout) rootView;
            case 5:
                return (LinearLayout) rootView;
            case 6:
                return (LinearLayout) rootView;
            case 7:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * The parameters go to iconView, valueView and nameView in that order, not in the order the
     * first constructor uses; kind comes from the caller.
     */
    public HourlyItemBinding(LinearLayout rootView, View iconView, View valueView, AppCompatTextView tvRainPrediction, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.iconView = iconView;
        this.valueView = valueView;
        this.nameView = tvRainPrediction;
    }

    // The city-search default panel (kind 1, layout_city_suggest): locate row, located city, recommended cities.
    public final View getLlyLocate() { return (View) iconView; }
    // The notify switch row (kind 5, item_set_notify_switch): its subtitle.
    public final View getUnitView() { return (View) nameView; }
    /**
     * Reads the same nameView slot as getUnitView, typed as a TextView.
     */
    public final android.widget.TextView getTvLocation() { return (android.widget.TextView) nameView; }
    /**
     * Valid only when valueView holds a RecyclerView; a chart or moon-phase binding in that slot
     * fails the cast.
     */
    public final androidx.recyclerview.widget.RecyclerView getRvRecommend() { return (androidx.recyclerview.widget.RecyclerView) valueView; }

    /**
     * Always records kind 3 and puts the chart in valueView, so getRoot casts to LinearLayout,
     * matching the root type here.
     */
    public HourlyItemBinding(LinearLayout rootView, HourlyChartView chartView, AppCompatImageView ivIcon, AppCompatTextView tvName) {
        this.kind = 3;
        this.rootView = rootView;
        this.valueView = chartView;
        this.iconView = ivIcon;
        this.nameView = tvName;
    }

    /**
     * The header binding is not stored. Kind 8 reaches getRoot's default case, which casts to
     * ConstraintLayout as this root is.
     */
    public HourlyItemBinding(ConstraintLayout rootView, View ivIcon, SectionHeaderBinding header, MoonPhaseBinding moonPhaseBinding1, MoonPhaseBinding moonPhaseBinding2) {
        this.kind = 8;
        this.rootView = rootView;
        this.iconView = ivIcon;
        this.nameView = moonPhaseBinding1;
        this.valueView = moonPhaseBinding2;
    }
}
