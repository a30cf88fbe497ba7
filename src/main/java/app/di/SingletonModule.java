package app.di;

public final class SingletonModule implements f6.a_2, f6.e_2, h6.a_2 {
    public final SingletonModule self = this;
    public final AppGraph component;
    public final i6.d_2 provider;

    public SingletonModule(AppGraph component) {
        this.component = component;
        // Built once per module, at construction, and reused afterwards.
        this.provider = i6.b_2.a(new SimpleProvider());
    }

}
