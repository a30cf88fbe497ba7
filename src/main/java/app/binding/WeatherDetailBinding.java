/*
 * Binds either of two detail layouts that share the same roles but use different widget types.
 * Each constructor fixes the variant. Fields whose types differ between the layouts are declared
 * as View or TextView so one class can hold both. getRoot returns the container for either
 * variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class WeatherDetailBinding implements ViewBinding {
    // Which of the two layouts this binding was built from.
    public final int variant;

    public final ConstraintLayout container;

    public final AppCompatImageView iconEnd;

    public final AppCompatImageView iconStart;

    /**
     * Declared as View because variant 0 supplies an image view here and variant 1 supplies a
     * constraint Group; cast it according to variant.
     */
    public final View group;

    /**
     * Likewise a View: an image view in variant 0 and a text view in variant 1.
     */
    public final View label;

    public final AppCompatTextView subtitleText;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView valueText;

    /**
     * Produces variant 0, where group and label are image views. Parameter order differs from the
     * other constructor, so arguments can't be moved between the two by position.
     */
    public WeatherDetailBinding(
            ConstraintLayout container,
            AppCompatImageView iconStart,
            AppCompatImageView iconEnd,
            AppCompatImageView group,
            AppCompatImageView label,
            TextView titleText,
            TextView valueText,
            TextView unitText,
            AppCompatTextView subtitleText) {
        variant = 0;
        this.container = container;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.group = group;
        this.label = label;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.subtitleText = subtitleText;
    }

    /**
     * Produces variant 1, where group is a constraint Group and label, value, unit and subtitle
     * are AppCompatTextView.
     */
    public WeatherDetailBinding(
            ConstraintLayout container,
            Group group,
            AppCompatImageView iconStart,
            AppCompatImageView iconEnd,
            AppCompatTextView subtitleText,
            AppCompatTextView label,
            TextView titleText,
            AppCompatTextView valueText,
            AppCompatTextView unitText) {
        variant = 1;
        this.container = container;
        this.group = group;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.subtitleText = subtitleText;
        this.label = label;
        this.titleText = titleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        // Both branches return container, so the variant does not change the root.
        switch (variant) {
            case 0:
                return container;
            default:
                return container;
        }
    }
}
