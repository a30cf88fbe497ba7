/*
 * Reacts to a settings switch being flipped by launching a toggle coroutine in the activity's
 * lifecycle scope, so the work ends with that lifecycle. The kind field picks which coroutine
 * runs, and the new checked state, the button and the activity are handed to it.
 */
package app.settings2;

import android.widget.CompoundButton;

import coroutines.CoroutineLauncher;
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity;

public final class AppSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AppSettingsActivity activity;

    public AppSettingsCheckListener(AppSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettingsActivity activity = this.activity;
        // Kind 0 starts SwitchToggleCoroutine; any other kind starts MainNotifyToggleCoroutine.
        switch (this.kind) {
            case 0: {
                AppSettingsActivity.Companion helpers = AppSettingsActivity.Companion;
                // Changes made while the button is not pressed, such as setChecked calls from
                // code, start nothing.
                if (button.isPressed()) {
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null, new SwitchToggleCoroutine(isChecked, button, activity, null), 3);
                    break;
                }
                break;
            }
            default: {
                AppSettingsActivity.Companion helpers = AppSettingsActivity.Companion;
                if (button.isPressed()) {
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), null, null, new MainNotifyToggleCoroutine(isChecked, button, activity, null), 3);
                    break;
                }
                break;
            }
        }
    }
}
