/*
 * Binds a LinearLayout row that holds an icon, a name and a value view. bind and bindSecondary
 * look up iv_icon, tv_name and tv_value in that order and differ only in the kind they record, 0
 * or 1. Any missing child throws a NullPointerException naming its resource. getRoot returns the
 * same root for every kind.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.weather.forecast.dailyalert.R;

import androidx.viewbinding.ViewBinding;
public final class DetailItemBinding implements ViewBinding {

    /**
     * Records which factory built the binding; it does not change which view getRoot returns.
     */
    public final int kind;
    public final LinearLayout rootView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView valueView;

    public DetailItemBinding(LinearLayout rootView, AppCompatImageView iconView,
            AppCompatTextView nameView, AppCompatTextView valueView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public static DetailItemBinding bind(View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path; id still holds the id of
        // the first view not found, so the message names that view.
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
                        // The root itself must be a LinearLayout, or the cast throws
                        // ClassCastException.
                        return new DetailItemBinding((LinearLayout) rootView, ivIcon, tvName, tvValue, 0);
                    }
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DetailItemBinding bindSecondary(View rootView) {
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
                        // Identical to bind apart from recording kind 1.
                        return new DetailItemBinding((LinearLayout) rootView, ivIcon, tvName, tvValue, 1);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // Every kind, including any unknown value, returns rootView.
        switch (kind) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
