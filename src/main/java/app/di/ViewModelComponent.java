package app.di;

import androidx.lifecycle.V_2;

/**
 * Holds twenty providers, one per BindingProvider index, and all of them read this component's
 * view-model store.
 */
public final class ViewModelComponent extends ComponentBase {
    public final V_2 viewModelStore;

    public final BindingProvider provider0;
    public final BindingProvider provider1;
    public final BindingProvider provider2;
    public final BindingProvider provider3;
    public final BindingProvider provider4;
    public final BindingProvider provider5;
    public final BindingProvider provider6;
    public final BindingProvider provider7;
    public final BindingProvider provider8;
    public final BindingProvider provider9;
    public final BindingProvider provider10;
    public final BindingProvider provider11;
    public final BindingProvider provider12;
    public final BindingProvider provider13;
    public final BindingProvider provider14;
    public final BindingProvider provider15;
    public final BindingProvider provider16;
    public final BindingProvider provider17;
    public final BindingProvider provider18;
    public final BindingProvider provider19;

    /**
     * The module argument is accepted but not stored.
     */
    public ViewModelComponent(AppComponent2 component, SingletonModule module, V_2 viewModelStore) {
        // Assigned first, so the store is set before any provider holds a reference to this
        // object.
        this.viewModelStore = viewModelStore;

        // Field number equals the index passed, and provider N builds case N of
        // BindingProvider.get. Renumbering one side without the other swaps the bindings.
        this.provider0 = new BindingProvider(component, this, 0);
        this.provider1 = new BindingProvider(component, this, 1);
        this.provider2 = new BindingProvider(component, this, 2);
        this.provider3 = new BindingProvider(component, this, 3);
        this.provider4 = new BindingProvider(component, this, 4);
        this.provider5 = new BindingProvider(component, this, 5);
        this.provider6 = new BindingProvider(component, this, 6);
        this.provider7 = new BindingProvider(component, this, 7);
        this.provider8 = new BindingProvider(component, this, 8);
        this.provider9 = new BindingProvider(component, this, 9);
        this.provider10 = new BindingProvider(component, this, 10);
        this.provider11 = new BindingProvider(component, this, 11);
        this.provider12 = new BindingProvider(component, this, 12);
        this.provider13 = new BindingProvider(component, this, 13);
        this.provider14 = new BindingProvider(component, this, 14);
        this.provider15 = new BindingProvider(component, this, 15);
        this.provider16 = new BindingProvider(component, this, 16);
        this.provider17 = new BindingProvider(component, this, 17);
        this.provider18 = new BindingProvider(component, this, 18);
        this.provider19 = new BindingProvider(component, this, 19);
    }
}
