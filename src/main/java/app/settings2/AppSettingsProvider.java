/*
 * Builds a new list adapter for the app settings screen on each invoke call, picking the adapter
 * type by kind. Kind 0 yields a NotifySwitchAdapter wired to a CallbackDispatcher; every other
 * kind yields a TextItemAdapter wired to a SettingsClickHandler, and both handlers are bound to
 * the same activity.
 */
package app.settings2;

import app.di.CallbackDispatcher;
import app.ui.adapter2.NotifySwitchAdapter;
import app.ui.adapter2.TextItemAdapter;
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity;

import kotlin.jvm.functions.Function0;

public final class AppSettingsProvider implements Function0 {
    public final int kind;
    public final AppSettingsActivity activity;

    public AppSettingsProvider(AppSettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppSettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                AppSettingsActivity.Companion helpers = AppSettingsActivity.Companion;
                return new NotifySwitchAdapter(new CallbackDispatcher(activity, 2));
            }
            default: {
                AppSettingsActivity.Companion helpers = AppSettingsActivity.Companion;
                return new TextItemAdapter(new SettingsClickHandler(activity, 1));
            }
        }
    }
}
