package app.di;

/**
 * Abstract base, so subclasses inherit both interfaces without adding members here.
 */
public abstract class ComponentBase
        implements e6.e_2, dagger.hilt.internal.GeneratedComponent {
}
