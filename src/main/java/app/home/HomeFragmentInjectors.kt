package app.home

// The fragment component of each home page implements its injector (app.di.ScopedComponent, under
// the names of HiltInjectors.kt); BaseHomeCityFragment.onAttach casts the component to it.
typealias HomeCityEmptyFragmentInjector = HomeFragmentInjector

typealias HomeCityPageFragmentInjector = PageFragmentInjector

typealias CityWeatherFragmentInjector = CityFragmentInjector
