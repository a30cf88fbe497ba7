package app.di;

import app.home.AdChannelController;
import app.home.PageFragmentInjector;

public final class ScopedComponent implements app.home.HomeFragmentInjector, app.home.CityFragmentInjector, PageFragmentInjector, AdChannelController,
        J5.DetailFragmentInjector, e6.b_2, h6.a_2 {
    public final ComponentImpl owner;

    public ScopedComponent(ComponentImpl owner) {
        // Stores the owner as given, with no null check.
        this.owner = owner;
    }
}
