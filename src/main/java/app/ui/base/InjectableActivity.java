/*
 * Hilt set-up for five plain screens. The constructor registers each screen's injector as a
 * context-available listener. A lazily built ActivityComponentManager supplies the generated
 * component and the SavedStateHandleHolder, which onCreate fills and onDestroy clears. View models
 * are created through Hilt's activity factory, which wraps the default one.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.airquality.ActivityInjector;
import app.ui.BaseActivity2;
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity;
import com.lorlerio.dailyalert.ui.push.DevActivity;
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity;
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity;
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the plain (non-MVI) screens, like GeneratedActivityBase: the variant says which
 * activity this is (0 DevActivity, 1 WeatherDaily, 2 WeatherDailyDetail, 3 WeatherHourly,
 * 4 UnitSetting) and picks the injector mode for it.
 */
public abstract class InjectableActivity extends BaseActivity2 implements GeneratedComponentManagerHolder {
    public final int variant;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedState;

    /**
     * Variant 0, and any value not listed, falls to the DevActivity injector. Each case casts this
     * to its screen class, so a variant that does not match the concrete subclass throws
     * ClassCastException during construction. The number passed with the activity picks the
     * injector's mode.
     */
    public InjectableActivity(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                registerInjector(new ActivityInjector((WeatherDailyActivity) this, 5));
                break;
            case 2:
                registerInjector(new ActivityInjector((WeatherDailyDetailActivity) this, 6));
                break;
            case 3:
                registerInjector(new ActivityInjector((WeatherHourlyActivity) this, 7));
                break;
            case 4:
                registerInjector(new ActivityInjector((UnitSettingActivity) this, 14));
                break;
            default:
                registerInjector(new ActivityInjector((DevActivity) this, 1));
                break;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock keeps two threads from each building one.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is Hilt's generated component manager;
        // otherwise savedState stays null. Extras are handed over only while the holder reports
        // itself invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedState.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate never fetched a holder, so there is nothing to clear.
        if (savedState != null) {
            savedState.clear();
        }
    }
}
