package app.hurricane.ui

/** Hilt's generated injector of HurricaneActivity: the activity component (app.di.AppComponent) implements it. */
interface HurricaneComponent
