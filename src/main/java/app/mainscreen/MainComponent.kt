package app.mainscreen

/** Hilt's generated injector of MainActivity: the activity component (app.di.AppComponent) implements it. */
interface MainComponent
