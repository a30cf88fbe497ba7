package app.citysearch

/** Hilt's generated injector of CitySearchActivity (ActivityInjector kind 9): the activity component (app.di.AppComponent) implements it. */
interface CitySearchComponent
