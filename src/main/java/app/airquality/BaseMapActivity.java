/*
 * Base for the map screens. Its constructor registers the matching ActivityInjector, it lazily
 * builds one component manager per activity instance, and it sends view-model creation through the
 * library's activity factory. The constructor value picks both the activity type and the injector
 * mode: 1 is radar (mode 2), 2 is earthquake (10), 3 is hurricane (11), and any other value is
 * position adjust (0). onCreate runs the framework create and map loading first, then links the
 * saved-state holder, which onDestroy clears.
 */
package app.airquality;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.maps.GoogleMap;
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity;
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity;
import com.lorlerio.dailyalert.ui.position.PositionAdjustActivity;
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity;

import kotlinx.coroutines.BuildersKt;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.ui.BaseActivity2;
import app.ui.MapSetupCoroutine;
import creation.extras.MutableCreationExtras;

public abstract class BaseMapActivity extends BaseActivity2 implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager() hands other threads a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set in onCreate only when the application is a generated-component holder; otherwise it
     * stays null, which onDestroy allows for.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder helper;
    public GoogleMap map;

    public abstract int getMapLayoutId();
    public abstract void onMapReady(GoogleMap googleMap);
    /**
     * Calls the framework onCreate, then has the subclass load its map. The cast requires every
     * subclass to be a MapMviActivity, or it throws.
     */
    public final void onCreateInternal(Bundle bundle) {
        super.onCreate(bundle);
        ((MapMviActivity<?, ?>) this).loadMap();
    }

    public final int variant;
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object lock;
    /**
     * Read and set by ActivityInjector so that injection runs only once.
     */
    public boolean injected;

    public BaseMapActivity(int value) {
        this.variant = value;
        this.lock = new Object();

        this.injected = false;
        switch (value) {
            case 1:
                addContextListener(new ActivityInjector((RadarMapActivity) this, 2));
                break;
            case 2:
                addContextListener(new ActivityInjector((EarthquakeActivity) this, 10));
                break;
            case 3:
                addContextListener(new ActivityInjector((HurricaneActivity) this, 11));
                break;
            default:
                addContextListener(new ActivityInjector((PositionAdjustActivity) this, 0));
                break;
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    /**
     * The unsynchronized null check skips the lock after the first call. The second check inside
     * the lock stops two threads from both creating a manager.
     */
    public final ActivityComponentManager componentManager() {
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
    public final void onCreate(Bundle bundle) {
        onCreateInternal(bundle);
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            this.helper = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder is invalid, so a holder that is already
            // valid keeps its own.
            if (this.helper.isInvalid()) {
                this.helper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder helper = this.helper;
        // The null check covers activities whose application is not a component holder, because
        // helper was never set for them.
        if (helper != null) {
            helper.clear();
        }
    }
}
