package app.city.ui

/** Hilt's generated injector of CityManagerActivity (ActivityInjector kind 15): the activity component (app.di.AppComponent) implements it. */
interface CityManagerComponent
