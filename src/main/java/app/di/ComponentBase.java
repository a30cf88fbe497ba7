/*
 * Base of ViewModelComponent, marking it as Hilt's ViewModel component with factory maps.
 */
package app.di;

public abstract class ComponentBase
        implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
