package app.di;

import app.home.AdChannelController;
import app.home.PageFragmentInjector;

public final class ScopedComponent implements app.home.HomeFragmentInjector, app.home.CityFragmentInjector, PageFragmentInjector, AdChannelController,
        J5.DetailFragmentInjector, e6.b_2, dagger.hilt.internal.GeneratedComponent {
    public final ComponentImpl owner;

    public ScopedComponent(ComponentImpl owner) {
        // Stores the owner as given, with no null check.
        this.owner = owner;
    }
}
