/*
 * Service component that only keeps a reference to the app graph.
 */
package app.di;

public final class ServiceHolder implements dagger.hilt.android.components.ServiceComponent, service.ServiceInjector, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent2 component;

    public ServiceHolder(AppComponent2 component) {
        this.component = component;
    }
}
