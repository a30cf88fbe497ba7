/*
 * Holds the strict-mode flags a fragment check reads; DEFAULT has none set.
 */
package app.fragment.strictmode

class Policy(
    val flags: Set<StrictModeFlag>,
    allowedViolations: Map<Class<*>, Set<Class<*>>>
) {
    companion object {
        val DEFAULT: Policy = Policy(emptySet(), emptyMap())
    }
}
