/*
 * Builds one ViewModel per call to get(), chosen by index: each index from 0 to 19 stands for one
 * ViewModel class. Constructor arguments come from providers on the AppComponent2 graph and, for
 * most screens, from the SavedStateHandle of the owning ViewModelComponent. ViewModelComponent
 * creates one instance per index and registers it under that class name in getHiltViewModelMap, so
 * an index, its case here and its key there must change together.
 */
package app.di;

import B5.CityViewModel;



import app.settings.AccountSettings;

import app.util.CompatHelper;




import app.sync.AccountSyncer;
import app.sync.AirQualityRepository;
import app.sync.AirRepository;
import app.sync.CityRepository;
import app.sync.PageRepository;
import app.sync.VendorAppSync;
import app.sync.WeatherRepository;



public final class BindingProvider implements dagger.internal.Provider {

    /**
     * Source of the repository and settings providers passed into each ViewModel.
     */
    public final AppComponent2 component;
    /**
     * Supplies viewModelStore, the SavedStateHandle shared by every ViewModel this owner builds.
     */
    public final ViewModelComponent owner;
    /**
     * Selects the case in get(); it is fixed at construction and must lie in 0..19.
     */
    public final int index;

    public BindingProvider(AppComponent2 component, ViewModelComponent owner, int index) {
        this.component = component;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Nothing is cached: two get() calls with index 2 yield two distinct CitySearchViewModel
        // objects, each given its own cityRepositoryProvider.get() result.
        switch (index) {
            case 0:
                // Index 0 matches the first key, app.settings2.NotifySettingsViewModel, in
                // ViewModelComponent's list.
                return new app.settings2.NotifySettingsViewModel((AccountSyncer) component.authProvider.get());
            case 1:
                // CityRepository and WeatherRepository here are the app.sync types, not the
                // app.citysearch and app.di.injectors interfaces of the same names that
                // AppComponent implements.
                return new app.city.ui.CityManagerViewModel((CityRepository) component.cityRepositoryProvider.get(), (WeatherRepository) component.weatherRepositoryProvider.get());
            case 2:
                return new app.citysearch.CitySearchViewModel((CityRepository) component.cityRepositoryProvider.get());
            case 3:
                return new app.widgets.DesktopWidgetsViewModel((CityRepository) component.cityRepositoryProvider.get(), (WeatherRepository) component.weatherRepositoryProvider.get());
            case 4:
                return new earthquake.EarthquakeViewModel(owner.viewModelStore, (PageRepository) component.accountRepositoryProvider.get());
            case 5:
                return new app.feedback.FeedbackViewModel(owner.viewModelStore, (AccountSyncer) component.authProvider.get(),
                        (CityRepository) component.cityRepositoryProvider.get());
            case 6:
                return new app.home.CityHomeViewModel((CityRepository) component.cityRepositoryProvider.get());
            case 7:
                return new app.home.CityPageViewModel((CityRepository) component.cityRepositoryProvider.get());
            case 8:
                // HomeViewModel is the only case that builds a helper itself, a new
                // CompatHelper(5) per ViewModel, instead of taking it from the graph.
                return new app.home.HomeViewModel(owner.viewModelStore,
                        new CompatHelper(5),
                        (WeatherRepository) component.weatherRepositoryProvider.get(),
                        (VendorAppSync) component.appRepositoryProvider.get(),
                        (AirRepository) component.pushRepositoryProvider.get(),
                        (CityRepository) component.cityRepositoryProvider.get(),
                        (AirQualityRepository) component.subscriptionRepositoryProvider.get());
            case 9:
                return new app.hurricane.ui.HurricaneViewModel(owner.viewModelStore, (AirQualityRepository) component.subscriptionRepositoryProvider.get());
            case 10:
                return new app.airquality.PositionAdjustViewModel((CityRepository) component.cityRepositoryProvider.get());
            case 11:
                return new app.mainmenu.MainMenuViewModel((CityRepository) component.cityRepositoryProvider.get(), (WeatherRepository) component.weatherRepositoryProvider.get(),(AccountSettings)component.accountFactory.get());
            case 12:
                return new CityViewModel((CityRepository) component.cityRepositoryProvider.get());
            case 13:
                return new app.radar.RadarMapViewModel(owner.viewModelStore);
            case 14:
                return new app.settings2.AppSettingsViewModel(owner.viewModelStore,
                        (VendorAppSync) component.appRepositoryProvider.get(),
                        (AccountSyncer) component.authProvider.get(),
                        (PageRepository) component.accountRepositoryProvider.get());
            case 15:
                return new airquality.WeatherAirViewModel(owner.viewModelStore, (AirRepository) component.pushRepositoryProvider.get());
            case 16:
                return new app.weather.WeatherAlarmViewModel(owner.viewModelStore, (CityRepository) component.cityRepositoryProvider.get(),
                        (WeatherRepository) component.weatherRepositoryProvider.get());
            case 17:
                return new app.weather.daily.ForecastViewModel(owner.viewModelStore, (WeatherRepository) component.weatherRepositoryProvider.get());
            case 18:
                return new app.weather.ui.HourlyViewModel(owner.viewModelStore, (WeatherRepository) component.weatherRepositoryProvider.get());
            case 19:
                return new dailydetail.DailyDetailViewModel(
                        owner.viewModelStore,
                        (WeatherRepository) component.weatherRepositoryProvider.get());
            default:
                // Any index outside 0..19 fails here, on the first get(), not when the provider is
                // constructed.
                throw new AssertionError(index);
        }
    }
}
