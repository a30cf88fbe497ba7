package app.widgets

/** Hilt's generated injector of DesktopWidgetsActivity (ActivityInjector kind 16): the activity component (app.di.AppComponent) implements it. */
interface WidgetsComponent
