package app.home

// The fragment component of each home page implements its injector; BaseHomeCityFragment.onAttach
// casts the component to it, so a component built for another page fails there.
interface HomeCityEmptyFragmentInjector

interface HomeCityPageFragmentInjector

interface CityWeatherFragmentInjector
