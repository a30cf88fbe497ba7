package app.di;

public final class ServiceHolder implements service.ServiceInjector, h6.a_2 {
    public final AppGraph component;

    public ServiceHolder(AppGraph component) {
        // Stores the graph as given, with no null check.
        this.component = component;
    }
}
