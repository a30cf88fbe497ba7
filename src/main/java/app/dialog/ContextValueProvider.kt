package app.dialog

import app.di.AppComponent2
import app.locator.ComponentLocator

// kind 0 supplies the city repository, any other kind the weather repository
class ContextValueProvider(
    private val owner: FullPermissionDialog,
    private val kind: Int
) : () -> Any {
    /**
     * Evaluating this before the fragment is attached throws, because requireContext needs a
     * context.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> (ComponentLocator.fromContext(owner.requireContext()) as AppComponent2).cityRepositoryProvider.get()!!
            else -> (ComponentLocator.fromContext(owner.requireContext()) as AppComponent2).weatherRepositoryProvider.get()!!
        }
}
