/*
 * ViewModel component created with one SavedStateHandle: its constructor makes twenty
 * BindingProvider objects, one per index, all reaching that handle through this component.
 * getHiltViewModelMap publishes them under the ViewModel class names so Hilt's factory can pick
 * the provider for a requested class.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponent extends ComponentBase {
    /**
     * The one SavedStateHandle handed to every ViewModel built here that takes one.
     */
    public final SavedStateHandle viewModelStore;

    public final BindingProvider provider0;
    public final BindingProvider provider1;
    public final BindingProvider provider2;
    public final BindingProvider provider3;
    public final BindingProvider provider4;
    public final BindingProvider provider5;
    public final BindingProvider provider6;
    public final BindingProvider provider7;
    public final BindingProvider provider8;
    public final BindingProvider provider9;
    public final BindingProvider provider10;
    public final BindingProvider provider11;
    public final BindingProvider provider12;
    public final BindingProvider provider13;
    public final BindingProvider provider14;
    public final BindingProvider provider15;
    public final BindingProvider provider16;
    public final BindingProvider provider17;
    public final BindingProvider provider18;
    public final BindingProvider provider19;

    public ViewModelComponent(AppComponent2 component, SingletonModule module, SavedStateHandle viewModelStore) {
        this.viewModelStore = viewModelStore;

        // Each providerN gets index N; that number is the case BindingProvider.get() runs, so
        // renumbering one side breaks the other.
        this.provider0 = new BindingProvider(component, this, 0);
        this.provider1 = new BindingProvider(component, this, 1);
        this.provider2 = new BindingProvider(component, this, 2);
        this.provider3 = new BindingProvider(component, this, 3);
        this.provider4 = new BindingProvider(component, this, 4);
        this.provider5 = new BindingProvider(component, this, 5);
        this.provider6 = new BindingProvider(component, this, 6);
        this.provider7 = new BindingProvider(component, this, 7);
        this.provider8 = new BindingProvider(component, this, 8);
        this.provider9 = new BindingProvider(component, this, 9);
        this.provider10 = new BindingProvider(component, this, 10);
        this.provider11 = new BindingProvider(component, this, 11);
        this.provider12 = new BindingProvider(component, this, 12);
        this.provider13 = new BindingProvider(component, this, 13);
        this.provider14 = new BindingProvider(component, this, 14);
        this.provider15 = new BindingProvider(component, this, 15);
        this.provider16 = new BindingProvider(component, this, 16);
        this.provider17 = new BindingProvider(component, this, 17);
        this.provider18 = new BindingProvider(component, this, 18);
        this.provider19 = new BindingProvider(component, this, 19);
    }

    /**
     * Hilt's ViewModel providers: key N (the same keys, in the same order, as ComponentImpl.a())
     * is built by providerN. Keys are class names, as LazyClassKeyMap looks them up.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
        // Order matters: keys[i] is bound to providers[i], so a key moved in this array without
        // its provider would build the wrong ViewModel.
        String[] keys = {"app.settings2.NotifySettingsViewModel", "app.city.ui.CityManagerViewModel", "app.citysearch.CitySearchViewModel", "app.widgets.DesktopWidgetsViewModel", "earthquake.EarthquakeViewModel", "app.feedback.FeedbackViewModel", "app.home.CityHomeViewModel", "app.home.CityPageViewModel", "app.home.HomeViewModel", "app.hurricane.ui.HurricaneViewModel", "app.airquality.PositionAdjustViewModel", "app.mainmenu.MainMenuViewModel", "B5.CityViewModel", "app.radar.RadarMapViewModel", "app.settings2.AppSettingsViewModel", "airquality.WeatherAirViewModel", "app.weather.WeatherAlarmViewModel", "app.weather.daily.ForecastViewModel", "app.weather.ui.HourlyViewModel", "dailydetail.DailyDetailViewModel"};
        // Must be as long as keys; a shorter array ends the loop with
        // ArrayIndexOutOfBoundsException.
        BindingProvider[] providers = {provider0, provider1, provider2, provider3, provider4, provider5, provider6, provider7,
                provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16,
                provider17, provider18, provider19};
        // A new map is built on each call; with no duplicate names in keys it ends with 20
        // entries.
        java.util.Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new java.util.HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            // For i = 8 the key app.home.HomeViewModel gets provider8, whose get() runs case 8 and
            // builds a HomeViewModel.
            map.put(keys[i], (javax.inject.Provider) providers[i]);
        }
        return dagger.internal.LazyClassKeyMap.of(map);
    }

    /** No ViewModel here is built with assisted injection. */
    @Override
    public java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
