package app.dialog

import com.facebook.appevents.i_2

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
            0 -> i_2.w(owner.requireContext())
            else -> i_2.x(owner.requireContext())
        }
}
