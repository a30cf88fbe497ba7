/*
 * Base type of the activity component: an abstract class joining many repository and injector
 * interfaces with Hilt's ActivityComponent, GeneratedComponent and the entry points for ViewModel
 * factories and fragment component builders. ComponentImpl, which extends it, has to implement any
 * abstract method these interfaces bring.
 */
package app.di;

import app.citysearch.CityRepository;

import app.settings2.LocationRepository;

import app.di.injectors.WeatherRepository;

public abstract class AppComponent
        implements CityRepository, earthquake.CitySearchBaseRepository, app.hurricane.ui.FavoriteRepository, n5.GpsLocationRepository, app.settings2.HotCityRepository, LocationRepository,
        WeatherRepository, app.widgets.WeatherCity, app.feedback.WeatherKeyValue, app.mainmenu.WeatherMoonCache, B5.WeatherAqiType,
        userlocation.UserLocationRepository, D5.UserWeatherRepository, G5.UserWeatherKeyValue, H5.UserWeatherKeyValue2, I5.UserWeatherKeyValue3,
        J5.UserWeatherKeyValue4, K5.UserWeatherAqiType, app.citysearch.CitySearchComponent, app.city.ui.CityManagerComponent, app.ui.base.DevComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, app.mainscreen.MainComponent, dagger.hilt.internal.GeneratedComponent {
}
