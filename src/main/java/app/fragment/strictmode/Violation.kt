/*
 * Base exception for strict-mode violations, carrying the fragment that caused it.
 */
package app.fragment.strictmode

import androidx.fragment.app.Fragment

abstract class Violation(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
