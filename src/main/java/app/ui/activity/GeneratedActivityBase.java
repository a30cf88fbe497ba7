/*
 * Shared base for eight activity subclasses that picks its per-subclass wiring from the variant
 * number passed to the constructor. The constructor registers one ActivityInjector built for the
 * matching subclass, and after that every method behaves the same whatever the variant. One
 * ActivityComponentManager per instance is created lazily under a lock; generatedComponent and
 * onCreate both reach it through componentManager(). When the application passes a type check,
 * onCreate keeps the manager's SavedStateHandleHolder in savedState, and onDestroy clears that
 * holder after the superclass has finished destroying the activity.
 */
package app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.airquality.ActivityInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.BaseActivity2;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity;
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity;
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;
import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity;
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity;
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity;
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity;
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The GeneratedComponentManagerHolder contract is met through componentManager(), which
 * generatedComponent() forwards to.
 */
public abstract class GeneratedActivityBase extends BaseActivity2 implements GeneratedComponentManagerHolder {
    // Selects which concrete activity this shared base was generated for
    public final int variant;
    /**
     * Created lazily by componentManager(). Because it is volatile, a thread doing the unlocked
     * null check sees a reference that another thread wrote inside the synchronized block.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor object used only to guard the one-time creation of componentManager. It is assigned
     * in the constructor, before any call can need it.
     */
    public final Object lock;
    public boolean injected;
    /**
     * Set in onCreate only when the application is a GeneratedComponentManager, and null
     * otherwise; onDestroy checks for null before clearing it.
     */
    public SavedStateHandleHolder savedState;

    /**
     * The variant must match the runtime class, because each case casts this to one activity type.
     * For example, variant 2 on any object that is not a CitySearchActivity throws
     * ClassCastException during construction. Variant 0, and any value outside 1 to 7, falls to
     * the default branch, which needs a WeatherAirActivity.
     */
    public GeneratedActivityBase(int variant) {
        this.variant = variant;
        lock = new Object();
        injected = false;
        switch (variant) {
            case 1:
                // The second ActivityInjector argument differs per case and is passed through
                // unchanged. The injector is handed to registerInjector from this superclass
                // constructor, so the subclass's own field initialisers and constructor body have
                // not run yet.
                registerInjector(new ActivityInjector((WeatherAlarmActivity) this, 4));
                break;
            case 2:
                registerInjector(new ActivityInjector((CitySearchActivity) this, 9));
                break;
            case 3:
                registerInjector(new ActivityInjector((AppSettingsActivity) this, 13));
                break;
            case 4:
                registerInjector(new ActivityInjector((CityManagerActivity) this, 15));
                break;
            case 5:
                registerInjector(new ActivityInjector((DesktopWidgetsActivity) this, 16));
                break;
            case 6:
                registerInjector(new ActivityInjector((FeedbackActivity) this, 17));
                break;
            case 7:
                registerInjector(new ActivityInjector((MenuActivity) this, 18));
                break;
            default:
                registerInjector(new ActivityInjector((WeatherAirActivity) this, 3));
                break;
        }
    }

    /**
     * All eight branches return the same thing: the component held by the lazily built manager.
     * This means the first call here also creates the manager if nothing has done so yet.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.variant) {
            case 0:
                return componentManager().generatedComponent();
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 3:
                return componentManager().generatedComponent();
            case 4:
                return componentManager().generatedComponent();
            case 5:
                return componentManager().generatedComponent();
            case 6:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    /**
     * Double-checked locking. The first null test skips the lock once the manager exists. The
     * second test, inside the lock, stops two threads that both saw null from each building a
     * manager. Cases 0 to 2 and the default do this inline, while cases 3 to 6 call helpers with
     * the same body. Every path writes the same field, so each activity instance ends up with
     * exactly one manager.
     */
    public final ActivityComponentManager componentManager() {
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            // The activity itself is handed to the manager. Writing the field
                            // inside the lock means the return below yields whichever manager was
                            // stored first.
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 2:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
            case 3:
                return componentManagerVariant3();
            case 4:
                return componentManagerVariant4();
            case 5:
                return componentManagerVariant5();
            case 6:
                return componentManagerVariant6();
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    /**
     * Every branch wraps the superclass's factory using
     * DefaultViewModelFactories.getActivityFactory for this activity. super is asked again on each
     * request; nothing here caches the result.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * super.onCreate runs first in every branch. When getApplication() is not a
     * GeneratedComponentManager, the && short-circuits: componentManager() is not called from here
     * and savedState keeps whatever value it already had.
     */
    @Override
    public void onCreate(Bundle bundle) {
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // The assignment sits inside the condition, so savedState is set whenever the
                // application check passes, even if the holder is valid and no extras are applied.
                // Only an invalid holder receives the default view model creation extras.
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 1:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 2:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 3:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 4:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 5:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            case 6:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if ((getApplication() instanceof GeneratedComponentManager) && (savedState = componentManager().getSavedStateHandleHolder()).isInvalid()) {
                    savedState.setExtras(getDefaultViewModelCreationExtras());
                    return;
                }
                return;
        }
    }

    /**
     * In every branch, super.onDestroy runs before the holder is cleared.
     */
    @Override
    public final void onDestroy() {
        switch (this.variant) {
            case 0: {
                super.onDestroy();
                // savedState is null when onCreate's application check failed or onCreate never
                // ran, and in that case the clear is skipped.
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            case 1: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            case 2: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            case 3: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            case 4: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            case 5: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            case 6: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
            default: {
                super.onDestroy();
                SavedStateHandleHolder holder = this.savedState;
                if (holder != null) {
                    holder.clear();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Same double-checked creation as the inline cases in componentManager(), used for variant 3.
     * It writes the shared componentManager field, so the variant has no effect on which manager
     * an instance gets.
     */
    private final ActivityComponentManager componentManagerVariant3() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Variant 4 path, with the same lazy creation under lock on the shared field.
     */
    private final ActivityComponentManager componentManagerVariant4() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Variant 5 path, with the same lazy creation under lock on the shared field.
     */
    private final ActivityComponentManager componentManagerVariant5() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Variant 6 path, with the same lazy creation under lock on the shared field.
     */
    private final ActivityComponentManager componentManagerVariant6() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }
}
