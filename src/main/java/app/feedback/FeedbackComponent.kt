package app.feedback

/** Hilt's generated injector of FeedbackActivity (ActivityInjector kind 17): the activity component (app.di.AppComponent) implements it. */
interface FeedbackComponent
