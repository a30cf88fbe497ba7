package app.settings2

/** Hilt's generated injector of AppSettingsActivity (ActivityInjector kind 13): the activity component (app.di.AppComponent) implements it. */
interface SettingsComponent
