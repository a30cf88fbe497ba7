/*
 * Fragment component for one fragment, bound to the activity component that built it; it
 * implements the fragment injector interfaces and forwards the ViewModel factory request to that
 * activity, so a fragment sees the same ViewModel keys.
 */
package app.di;

import app.home.AdChannelController;
import app.home.PageFragmentInjector;

public final class ScopedComponent implements app.home.HomeFragmentInjector, app.home.CityFragmentInjector, PageFragmentInjector, AdChannelController,
        J5.DetailFragmentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent {
    public final ComponentImpl owner;

    public ScopedComponent(ComponentImpl owner) {
        this.owner = owner;
    }

    /** A fragment builds its ViewModels like its activity. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return owner.getHiltInternalFactoryFactory();
    }
}
