package app.ui.base;

/** Hilt's generated injector of DevActivity (ActivityInjector): the activity component (app.di.AppComponent) implements it. */
public interface DevComponent {
}
