/*
 * Holds the six child slots of several settings and detail rows in one binding type, with variant
 * telling which layout filled them. The variant 0 constructor stores two switches and two time
 * wheels, and variant 2 puts a RecyclerView in the second switch slot. The general constructor
 * takes any variant. Nothing here looks views up, so callers build the binding from views they
 * have already found. getRoot and the getters cast the shared slots, so each caller must keep to
 * the types of its own variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerio.dailyalert.widgets.wheel.TimeWheelLayout;

import androidx.viewbinding.ViewBinding;
public final class TimeSettingsBinding implements ViewBinding {
    // Which of the layouts sharing this class the binding was made for; it decides the root's type.
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final View notificationSwitch;

    @NonNull
    public final TextView notificationTitle;

    @NonNull
    public final View timeSettingSwitch;

    @NonNull
    public final View timeSettingsSeparator;

    @NonNull
    public final View twlNotificationEnd;

    @NonNull
    public final View twlNotificationStart;

    /**
     * Variants 1 and 3 come through here. The root must be a LinearLayout for 0 to 2 and a
     * ConstraintLayout otherwise, or getRoot throws ClassCastException.
     */
    public TimeSettingsBinding(ViewGroup rootView, AppCompatImageView notificationSwitch,
            AppCompatImageView timeSettingSwitch, View timeSettingsSeparator, TextView twlNotificationEnd,
            TextView twlNotificationStart, AppCompatTextView notificationTitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.notificationSwitch = notificationSwitch;
        this.timeSettingSwitch = timeSettingSwitch;
        this.timeSettingsSeparator = timeSettingsSeparator;
        this.twlNotificationEnd = twlNotificationEnd;
        this.twlNotificationStart = twlNotificationStart;
        this.notificationTitle = notificationTitle;
    }

    // Names the rows read (menu header variant 3, daily-detail metric variant 1): there the wheel
    // slots and the title hold TextViews and the second switch an ImageView.
    public final View getPrimarySwitch() { return notificationSwitch; }
    /**
     * In variant 2 this slot holds a RecyclerView, so the cast throws ClassCastException there.
     */
    public final AppCompatImageView getSecondarySwitch() { return (AppCompatImageView) timeSettingSwitch; }
    public final View getDivider() { return timeSettingsSeparator; }
    /**
     * getStartWheel returns the twlNotificationEnd slot and getEndWheel the twlNotificationStart
     * slot. Changing either one changes which view every caller receives.
     */
    public final TextView getStartWheel() { return (TextView) twlNotificationEnd; }
    public final TextView getEndWheel() { return (TextView) twlNotificationStart; }
    public final TextView getTitle() { return notificationTitle; }

    @Override
    @NonNull
    public final View getRoot() {
        // Example: a binding built with variant 3 by the general constructor takes default, so it
        // needs a ConstraintLayout root.
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            case 1:
                return (LinearLayout) rootView;
            case 2:
                return (LinearLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    /**
     * Arguments are matched by position. Here the title comes fourth and the separator is a
     * TextView, unlike in the variant 0 constructor.
     */
    public TimeSettingsBinding(LinearLayout rootView, AppCompatImageView notificationSwitch,
            RecyclerView timeSettingSwitch, TextView notificationTitle, TextView timeSettingsSeparator,
            TextView twlNotificationEnd, TextView twlNotificationStart) {
        variant = 2;
        this.rootView = rootView;
        this.notificationSwitch = notificationSwitch;
        this.timeSettingSwitch = timeSettingSwitch;
        this.notificationTitle = notificationTitle;
        this.timeSettingsSeparator = timeSettingsSeparator;
        this.twlNotificationEnd = twlNotificationEnd;
        this.twlNotificationStart = twlNotificationStart;
    }

    /**
     * The only constructor storing SwitchCompat and TimeWheelLayout views. The separator may be
     * any View.
     */
    public TimeSettingsBinding(LinearLayout rootView, SwitchCompat notificationSwitch,
            AppCompatTextView notificationTitle, SwitchCompat timeSettingSwitch, View timeSettingsSeparator,
            TimeWheelLayout twlNotificationEnd, TimeWheelLayout twlNotificationStart) {
        variant = 0;
        this.rootView = rootView;
        this.notificationSwitch = notificationSwitch;
        this.notificationTitle = notificationTitle;
        this.timeSettingSwitch = timeSettingSwitch;
        this.timeSettingsSeparator = timeSettingsSeparator;
        this.twlNotificationEnd = twlNotificationEnd;
        this.twlNotificationStart = twlNotificationStart;
    }
}
