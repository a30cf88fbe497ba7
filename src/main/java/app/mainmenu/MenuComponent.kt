package app.mainmenu

/** Hilt's generated injector of MenuActivity (ActivityInjector kind 18): the activity component (app.di.AppComponent) implements it. */
interface MenuComponent
