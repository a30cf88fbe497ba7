/*
 * Callback for the unit settings screen whose invoke result depends on kind. Kind 0 has a side
 * effect: it calls saveAndExit on the activity and then returns Boolean.TRUE. Every other kind
 * builds a new UnitOptionAdapter whose callback is a PageActionHandler bound to the same activity.
 */
package app.settings2;

import app.home.PageActionHandler;
import app.ui.adapter2.UnitOptionAdapter;
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity;

import kotlin.jvm.functions.Function0;

public final class UnitSettingsProvider implements Function0 {
    public final int kind;
    public final UnitSettingActivity activity;

    public UnitSettingsProvider(UnitSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        UnitSettingActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                UnitSettingActivity.Companion helpers = UnitSettingActivity.Companion;
                activity.saveAndExit();
                return Boolean.TRUE;
            }
            default: {
                UnitSettingActivity.Companion helpers = UnitSettingActivity.Companion;
                return new UnitOptionAdapter((kotlin.jvm.functions.Function1) new PageActionHandler(activity, 7));
            }
        }
    }
}
