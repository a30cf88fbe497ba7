package app.settings2

/** Hilt's generated injector of UnitSettingActivity (ActivityInjector kind 14): the activity component (app.di.AppComponent) implements it. */
interface EcpmInfo
