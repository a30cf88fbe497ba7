/*
 * Activity component of the graph: it lists which classes Hilt treats as injectable ViewModels,
 * hands out the ViewModel factory for the activity and its fragments, and builds a ScopedComponent
 * for each fragment. Every entry point calls a() again, so the map and holders are rebuilt on each
 * call and nothing is cached here.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import ads.mediator.TaggedHolder;

public final class ComponentImpl extends AppComponent {
    /**
     * The app graph, passed on to the ViewModel graph builder through the holder from a().
     */
    public final AppComponent2 component;
    /**
     * The retained component that built this activity component.
     */
    public final SingletonModule module;
    public final ComponentImpl self;

    public ComponentImpl(AppComponent2 component, SingletonModule module) {
        this.self = this;
        this.component = component;
        this.module = module;
    }

    public final TaggedHolder a() {
        // Every value is true; the keys form the set of ViewModel classes and must list the same
        // 20 classes as getHiltViewModelMap in ViewModelComponent and the cases of
        // BindingProvider.
        ImmutableMap<String, Boolean> keys = ImmutableMap.<String, Boolean>builderWithExpectedSize(20)
                .put("app.settings2.NotifySettingsViewModel", true)
                .put("app.city.ui.CityManagerViewModel", true)
                .put("app.citysearch.CitySearchViewModel", true)
                .put("app.widgets.DesktopWidgetsViewModel", true)
                .put("earthquake.EarthquakeViewModel", true)
                .put("app.feedback.FeedbackViewModel", true)
                .put("app.home.CityHomeViewModel", true)
                .put("app.home.CityPageViewModel", true)
                .put("app.home.HomeViewModel", true)
                .put("app.hurricane.ui.HurricaneViewModel", true)
                .put("app.airquality.PositionAdjustViewModel", true)
                .put("app.mainmenu.MainMenuViewModel", true)
                .put("B5.CityViewModel", true)
                .put("app.radar.RadarMapViewModel", true)
                .put("app.settings2.AppSettingsViewModel", true)
                .put("airquality.WeatherAirViewModel", true)
                .put("app.weather.WeatherAlarmViewModel", true)
                .put("app.weather.daily.ForecastViewModel", true)
                .put("app.weather.ui.HourlyViewModel", true)
                .put("dailydetail.DailyDetailViewModel", true).build();
        // LazyClassKeyMap lets these String keys be looked up by Class through the class name, so
        // no class has to be loaded to build the map.
        java.util.Map<Class<?>, Boolean> remoteConfig = dagger.internal.LazyClassKeyMap.of(keys);
        // The inner holder, tagged 1, carries the graph and module; the outer one, tagged 11,
        // carries the key map and the inner holder.
        TaggedHolder holder = new TaggedHolder(1, component, module);
        return new TaggedHolder(11, remoteConfig, holder);
    }

    /** The ViewModel keys and the graph holder of this activity component (see a()). */
    public final TaggedHolder buildRegistry() {
        return a();
    }

    /** The same holder, for a fragment component of this activity. */
    public final TaggedHolder tryAcquire() {
        return a();
    }

    /** Builds the ViewModels of the keys in a() through the ViewModel component of the graph. */
    @Override
    @SuppressWarnings("unchecked")
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        TaggedHolder holder = a();
        // Reads the key map and the inner holder back out of the outer holder; the inner one feeds
        // ViewModelGraphBuilder.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                (java.util.Map<Class<?>, Boolean>) holder.secondary, new app.lifecycle.ViewModelGraphBuilder((TaggedHolder) holder.primary));
    }

    /** Builds the fragment component (ScopedComponent) of one fragment of this activity. */
    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        final ComponentImpl owner = this;
        return new dagger.hilt.android.internal.builders.FragmentComponentBuilder() {
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
                // The fragment is not used; every build() returns a new ScopedComponent bound to
                // this activity component.
                return this;
            }

            @Override
            public dagger.hilt.android.components.FragmentComponent build() {
                return new ScopedComponent(owner);
            }
        };
    }
}
