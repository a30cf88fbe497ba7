/*
 * Runs each screen's one-time dependency setup at the moment the activity reports that a context
 * is available, and mode picks which screen's setup runs. For every mode except 8, the held
 * activity is cast to one concrete screen class. The branch then checks and sets that activity's
 * injected flag and reads the activity's generated component. A few branches also copy objects out
 * of the component's providers into activity fields. Mode 8 does no injection: it installs the
 * AppCompat delegate as the layout inflater's factory. A mode that does not match the activity's
 * real class fails with ClassCastException, so whoever registers the listener must pair each
 * activity with its own mode.
 */
package app.airquality;

import android.view.LayoutInflater;

import com.lorlerio.dailyalert.ui.city.searchcity.CitySearchActivity;
import com.lorlerio.dailyalert.ui.earthquake.EarthquakeActivity;
import com.lorlerio.dailyalert.ui.hurricane.HurricaneActivity;
import com.lorlerio.dailyalert.ui.main.MainActivity;
import com.lorlerio.dailyalert.ui.menu.appsettings.AppSettingsActivity;
import com.lorlerio.dailyalert.ui.menu.appsettings.UnitSettingActivity;
import com.lorlerio.dailyalert.ui.menu.city.CityManagerActivity;
import com.lorlerio.dailyalert.ui.menu.desktop.DesktopWidgetsActivity;
import com.lorlerio.dailyalert.ui.menu.feedback.FeedbackActivity;
import com.lorlerio.dailyalert.ui.menu.main.MenuActivity;
import com.lorlerio.dailyalert.ui.position.PositionAdjustActivity;
import com.lorlerio.dailyalert.ui.push.DevActivity;
import com.lorlerio.dailyalert.ui.radar.RadarMapActivity;
import com.lorlerio.dailyalert.ui.weather.air.WeatherAirActivity;
import com.lorlerio.dailyalert.ui.weather.alarm.WeatherAlarmActivity;
import com.lorlerio.dailyalert.ui.weather.daily.WeatherDailyActivity;
import com.lorlerio.dailyalert.ui.weather.daily.detail.WeatherDailyDetailActivity;
import com.lorlerio.dailyalert.ui.weather.hourly.WeatherHourlyActivity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.city.ui.CityManagerComponent;
import app.citysearch.CitySearchComponent;
import android.content.Context;
import app.sync.CityRepository;
import app.di.ComponentImpl;
import app.feedback.FeedbackComponent;
import app.hurricane.ui.HurricaneComponent;
import app.mainmenu.MenuComponent;
import app.mainscreen.MainComponent;
import app.radar.RadarComponent;
import app.sync.VendorAppSync;
import app.settings2.EcpmInfo;
import app.settings2.SettingsComponent;
import app.ui.activity.AirComponent;
import app.ui.activity.GeneratedActivityBase;
import app.ui.base.DevComponent;
import app.ui.base.InjectableActivity;
import app.weather.AlarmComponent;
import app.weather.daily.DailyComponent;
import app.weather.ui.HourlyComponent;
import app.widgets.WidgetsComponent;
import dailydetail.DailyDetailComponent;
import earthquake.EarthquakeComponent;

public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Selects the branch in onContextAvailable: 0 to 17 each name one screen, and any other value
     * is handled as the menu screen.
     */
    public final int mode;
    /**
     * The activity to set up; for every mode except 8 it must be an instance of the class that the
     * mode's branch casts to.
     */
    public final AppCompatActivity activity;

    public ActivityInjector(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Runs the one-time injection (or AppCompat setup for mode 8) once a context is available
    @Override
    public final void onContextAvailable(Context context) {
        // Every branch ends in return, so exactly one case runs per call. For example, a
        // BaseMapActivity built with variant 1 registers mode 2 and lands in the radar branch.
        switch (mode) {
            case 0:
                {
                    // The cast throws ClassCastException unless the activity really is a
                    // PositionAdjustActivity, which makes a wrong mode fail at once.
                    BaseMapActivity positionActivity = (PositionAdjustActivity) activity;
                    // The injected flag limits setup to once per activity instance, even if this
                    // listener is invoked more than once.
                    if (!positionActivity.injected) {
                        positionActivity.injected = true;
                        ((PriceCache) positionActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 1:
                {
                    DevActivity devActivity = (DevActivity) activity;
                    if (!devActivity.injected) {
                        devActivity.injected = true;
                        // Reads the app repository from the parent component's
                        // appRepositoryProvider and stores it on the activity. The chain of casts
                        // requires the generated component to be a ComponentImpl.
                        devActivity.repository = (VendorAppSync) ((ComponentImpl) (DevComponent) devActivity.generatedComponent()).component.appRepositoryProvider.get();
                    }
                    return;
                }
            case 2:
                {
                    // Radar screen, the same once-only pattern as mode 0. The cast and getClass
                    // call only check that the component has the expected type and is non-null;
                    // nothing is assigned to the activity.
                    BaseMapActivity radarActivity = (RadarMapActivity) activity;
                    if (!radarActivity.injected) {
                        radarActivity.injected = true;
                        ((RadarComponent) radarActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 3:
                {
                    // Air-quality screen. Like modes 3 and 4, it goes through
                    // GeneratedActivityBase, whose injected flag is separate from the
                    // BaseMapActivity one.
                    GeneratedActivityBase airActivity = (WeatherAirActivity) activity;
                    if (!airActivity.injected) {
                        airActivity.injected = true;
                        ((AirComponent) airActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 4:
                {
                    // Alarm screen; component is type-checked only.
                    GeneratedActivityBase alarmActivity = (WeatherAlarmActivity) activity;
                    if (!alarmActivity.injected) {
                        alarmActivity.injected = true;
                        ((AlarmComponent) alarmActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 5:
                {
                    // Modes 5 to 7 share the InjectableActivity base and only type-check their
                    // components.
                    InjectableActivity dailyActivity = (WeatherDailyActivity) activity;
                    if (!dailyActivity.injected) {
                        dailyActivity.injected = true;
                        ((DailyComponent) dailyActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 6:
                {
                    InjectableActivity dailyDetailActivity = (WeatherDailyDetailActivity) activity;
                    if (!dailyDetailActivity.injected) {
                        dailyDetailActivity.injected = true;
                        ((DailyDetailComponent) dailyDetailActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 7:
                {
                    InjectableActivity hourlyActivity = (WeatherHourlyActivity) activity;
                    if (!hourlyActivity.injected) {
                        hourlyActivity.injected = true;
                        ((HourlyComponent) hourlyActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 8:
                {
                    // Mode 8 uses the activity as it is, with no cast, so it works for any
                    // AppCompatActivity.
                    AppCompatActivity hostActivity = activity;
                    AppCompatDelegate delegate = hostActivity.getDelegate();
                    // The delegate is cast to LayoutInflater.Factory2 so that it can be handed to
                    // the inflater as its view factory.
                    LayoutInflater.Factory2 layoutFactory = (LayoutInflater.Factory2) delegate;
                    LayoutInflater layoutInflaterFrom = LayoutInflater.from(hostActivity);
                    // An inflater accepts a factory only once, so the delegate is installed only
                    // while no factory is set; otherwise the existing factory stays in place.
                    if (layoutInflaterFrom.getFactory() == null) {
                        layoutInflaterFrom.setFactory2(layoutFactory);
                    } else {
                        boolean hasLayoutFactory = layoutInflaterFrom.getFactory2() instanceof AppCompatDelegate;
                    }
                    // Takes any state restored under the "androidx:appcompat" key out of the
                    // saved-state registry, so the registry no longer holds it.
                    hostActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                    // Lets the delegate hook view creation after the inflater factory step above.
                    delegate.installViewFactory();
                    return;
                }
            case 9:
                {
                    // City search screen; component is type-checked only.
                    GeneratedActivityBase citySearchActivity = (CitySearchActivity) activity;
                    if (!citySearchActivity.injected) {
                        citySearchActivity.injected = true;
                        ((CitySearchComponent) citySearchActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 10:
                {
                    // Earthquake screen, registered by BaseMapActivity variant 2.
                    BaseMapActivity earthquakeActivity = (EarthquakeActivity) activity;
                    if (!earthquakeActivity.injected) {
                        earthquakeActivity.injected = true;
                        ((EarthquakeComponent) earthquakeActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 11:
                {
                    // Hurricane screen, registered by BaseMapActivity variant 3.
                    BaseMapActivity hurricaneActivity = (HurricaneActivity) activity;
                    if (!hurricaneActivity.injected) {
                        hurricaneActivity.injected = true;
                        ((HurricaneComponent) hurricaneActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 12:
                {
                    MainActivity mainActivity = (MainActivity) activity;
                    if (!mainActivity.injected) {
                        mainActivity.injected = true;
                        // The main screen is given the city repository from the component's
                        // cityRepositoryProvider; each get() call on the provider supplies the
                        // instance.
                        mainActivity.cityRepository = (CityRepository) ((ComponentImpl) (MainComponent) mainActivity.generatedComponent()).component.cityRepositoryProvider.get();
                    }
                    return;
                }
            case 13:
                {
                    AppSettingsActivity appSettingsActivity = (AppSettingsActivity) activity;
                    if (!appSettingsActivity.injected) {
                        appSettingsActivity.injected = true;
                        // Settings receives two objects from the same parent component: the app
                        // repository here, and a scheduler on the next line.
                        appSettingsActivity.repository = (VendorAppSync) ((ComponentImpl) (SettingsComponent) appSettingsActivity.generatedComponent()).component.appRepositoryProvider.get();
                        // The object from weatherFactory is cast to PushScheduler, so that
                        // provider must yield that type or this line throws.
                        appSettingsActivity.notifyScheduler = (app.alert2.PushScheduler) ((ComponentImpl) (SettingsComponent) appSettingsActivity.generatedComponent()).component.weatherFactory.get();
                    }
                    return;
                }
            case 14:
                {
                    // Unit settings screen; its generated component must be castable to EcpmInfo.
                    InjectableActivity unitSettingActivity = (UnitSettingActivity) activity;
                    if (!unitSettingActivity.injected) {
                        unitSettingActivity.injected = true;
                        ((EcpmInfo) unitSettingActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 15:
                {
                    // City manager screen; component is type-checked only.
                    GeneratedActivityBase cityManagerActivity = (CityManagerActivity) activity;
                    if (!cityManagerActivity.injected) {
                        cityManagerActivity.injected = true;
                        ((CityManagerComponent) cityManagerActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 16:
                {
                    // Desktop widgets screen; component is type-checked only.
                    GeneratedActivityBase widgetsActivity = (DesktopWidgetsActivity) activity;
                    if (!widgetsActivity.injected) {
                        widgetsActivity.injected = true;
                        ((WidgetsComponent) widgetsActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            case 17:
                {
                    // Feedback screen; component is type-checked only.
                    GeneratedActivityBase feedbackActivity = (FeedbackActivity) activity;
                    if (!feedbackActivity.injected) {
                        feedbackActivity.injected = true;
                        ((FeedbackComponent) feedbackActivity.generatedComponent()).getClass();
                    }
                    return;
                }
            default:
                {
                    // Any mode not listed above, such as 18 or a negative value, ends here. A mode
                    // that was meant for another screen therefore fails on this MenuActivity cast.
                    GeneratedActivityBase menuActivity = (MenuActivity) activity;
                    if (!menuActivity.injected) {
                        menuActivity.injected = true;
                        ((MenuComponent) menuActivity.generatedComponent()).getClass();
                    }
                    return;
                }
        }
    }
}
