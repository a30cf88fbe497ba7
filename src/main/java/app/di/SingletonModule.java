package app.di;

public final class SingletonModule implements dagger.hilt.android.components.ActivityRetainedComponent, f6.a_2, f6.e_2, dagger.hilt.internal.GeneratedComponent {
    public final SingletonModule self = this;
    public final AppComponent2 component;
    public final dagger.internal.Provider provider;

    public SingletonModule(AppComponent2 component) {
        this.component = component;
        // Built once per module, at construction, and reused afterwards.
        this.provider = i6.b_2.a(new SimpleProvider());
    }

}
