/*
 * Turns a picker's two-int callback into a boxed Pair and hands it to one of the activity's two
 * channels, chosen by variant.
 */
package app.settings2;

import app.picker.PairListener;
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity;

import kotlin.Pair;

public final class SettingsPairForwarder implements PairListener {
    public final int variant;
    public final AppSettingsActivity activity;

    public SettingsPairForwarder(AppSettingsActivity appSettingsActivity, int variant) {
        this.variant = variant;
        this.activity = appSettingsActivity;
    }

    @Override
    public final void onPair(int first, int second) {
        // Variant 0 feeds delayedTodayChannel; any other value feeds delayedTomorrowChannel, with
        // first and second kept in order.
        switch (this.variant) {
            case 0:
                this.activity.delayedTodayChannel.c(new Pair(Integer.valueOf(first), Integer.valueOf(second)));
                return;
            default:
                this.activity.delayedTomorrowChannel.c(new Pair(Integer.valueOf(first), Integer.valueOf(second)));
                return;
        }
    }
}
